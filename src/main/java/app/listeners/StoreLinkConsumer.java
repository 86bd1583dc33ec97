/*
 * Consumer that takes each link string and queues a SliderItemTask for it on the activity's
 * executor, so parsing runs on the executor instead of the thread that consumes the link.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class StoreLinkConsumer implements Consumer {
    public final AppsActivity activity;

    @Override
    public final void accept(Object obj) {
        AppsActivity appsActivity = this.activity;
        String str = (String) obj;
        int i = AppsActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(appsActivity, "this$0");
        appsActivity.executor.execute(new SliderItemTask(appsActivity, str));
    }

    public StoreLinkConsumer(AppsActivity appsActivity) {
        this.activity = appsActivity;
    }
}
