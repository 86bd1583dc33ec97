/*
 * Dialog button handler that launches the external player's package through AppLauncher with the
 * held context, whatever button index is reported. It is attached when sending a channel URL to
 * the player fails.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import util.AppLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalPlayerListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(context, "$this_externalPlayer");
        AppLauncher.INSTANCE.launch(context, "com.example.lite_video_player");
    }

    public ExternalPlayerListener(Context context) {
        this.context = context;
    }
}
