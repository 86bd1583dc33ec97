/*
 * Runnable queued once per link: it parses the link with AppsActivity.parseSliderItem, prints the
 * item to standard output and appends it to the activity's sliderItems. An IOException drops that
 * link, so the list holds only links that parsed, in the order their tasks finish.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;
import com.briremex.arabic_live_tv.slider.SliderItem;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SliderItemTask implements Runnable {
    public final AppsActivity activity;

    public final String link;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Intrinsics.checkNotNullExpressionValue(link, "a");
            SliderItem item = AppsActivity.parseSliderItem(link);
            System.out.println(item);
            // This add happens on the executor's thread, not the thread that created the task.
            activity.sliderItems.add(item);
        } catch (IOException e) {
            // Links that fail to load are skipped.
        }
    }

    public SliderItemTask(AppsActivity appsActivity, String link) {
        this.activity = appsActivity;
        this.link = link;
    }
}
