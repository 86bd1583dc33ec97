/*
 * Consumer that takes each link string and queues a SliderItemTask for it on the activity's
 * executor, so parsing runs on the executor instead of the thread that consumes the link.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class StoreLinkConsumer implements Consumer<String> {
    public final AppsActivity activity;

    @Override
    public final void accept(String link) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.executor.execute(new SliderItemTask(activity, link));
    }

    public StoreLinkConsumer(AppsActivity appsActivity) {
        this.activity = appsActivity;
    }
}
