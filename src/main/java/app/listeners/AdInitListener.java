/*
 * Callback for ads SDK initialization: on completion it reads App.channels and passes the status
 * to Intrinsics.checkNotNullParameter under the label "it". Nothing else is done with the status.
 */
package app.listeners;

import com.briremex.arabic_live_tv.App;
import com.briremex.arabic_live_tv.ChannelsResponse;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Reads the app's channel list; the value is not used.
        ChannelsResponse channelsResponse = App.channels;
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
    }
}
