/*
 * Decides what a tap on a channel does. With a non-empty URL, the URL goes to AppLauncher.launch
 * when launchApp is set; otherwise it is sent as the "url" extra to an activity in the external
 * player package, and if that start fails a dialog offers to launch the player or dismiss. With an
 * empty URL the channel name decides: two fixed names launch fixed packages, and any other name
 * opens TvListActivity with the name under key "c".
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briremex.arabic_live_tv.Channel;
import com.briremex.arabic_live_tv.R;
import com.briremex.arabic_live_tv.TvListActivity;

import util.AppLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelClickListener implements View.OnClickListener {
    public final Context context;
    public final Channel channel;
    /**
     * When true, the URL is handed to AppLauncher.launch as it is instead of being sent to the
     * player.
     */
    public final boolean launchApp;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(channel, "$song");
        if (channel.getChannel_url().length() > 0) {
            if (launchApp) {
                Intrinsics.checkNotNullExpressionValue(context, "ctx");
                AppLauncher.INSTANCE.launch(context, channel.getChannel_url());
            } else {
                Intrinsics.checkNotNullExpressionValue(context, "ctx");
                String url = channel.getChannel_url();
                Intrinsics.checkNotNullParameter(url, "url");
                if (url.length() > 0) {
                    try {
                        // The intent names an explicit component in the player package.
                        // startActivity throws if that component cannot be resolved, for example
                        // when the player is not installed, and that leads to the dialog.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setClassName("com.example.lite_video_player", "com.example.lite_video_player.ui.MainActivity");
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // The download button gets an ExternalPlayerListener, the no_download
                        // button a DismissListener, and the message is must_download.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton(context.getString(R.string.download), new ExternalPlayerListener(context));
                        builder.setNegativeButton(context.getString(R.string.no_download), new DismissListener());
                        builder.setMessage(context.getString(R.string.must_download));
                        builder.create().show();
                    }
                }
            }
        } else if (Intrinsics.areEqual(channel.getChannel_name(), "قنوات الجزائر")) {
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            AppLauncher.INSTANCE.launch(context, "com.example.algeria_tv");
        } else if (Intrinsics.areEqual(channel.getChannel_name(), "قنوات العالم")) {
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            AppLauncher.INSTANCE.launch(context, "com.example.tv_monde");
        } else {
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            Bundle bundle = new Bundle();
            bundle.putString("c", channel.getChannel_name());
            Intent intent = new Intent(context, TvListActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public ChannelClickListener(Channel channel, boolean launchApp, Context context) {
        this.channel = channel;
        this.launchApp = launchApp;
        this.context = context;
    }
}
