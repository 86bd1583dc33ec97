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
        Channel channel = this.channel;
        boolean z = this.launchApp;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(channel, "$song");
        if (channel.getChannel_url().length() > 0) {
            if (z) {
                AppLauncher appLauncher = AppLauncher.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(context, "ctx");
                appLauncher.launch(context, channel.getChannel_url());
            } else {
                Intrinsics.checkNotNullExpressionValue(context, "ctx");
                String channel_url = channel.getChannel_url();
                Intrinsics.checkNotNullParameter(channel_url, "url");
                if (channel_url.length() > 0) {
                    try {
                        // The intent names an explicit component in the player package.
                        // startActivity throws if that component cannot be resolved, for example
                        // when the player is not installed, and that leads to the dialog.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setClassName("com.example.lite_video_player", "com.example.lite_video_player.ui.MainActivity");
                        intent.putExtra("url", channel_url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // The download button gets an ExternalPlayerListener, the no_download
                        // button a DismissListener, and the message is must_download.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String string = context.getString(R.string.download);
                        builder.setPositiveButton(string, new ExternalPlayerListener(context));
                        String string2 = context.getString(R.string.no_download);
                        builder.setNegativeButton(string2, new DismissListener());
                        String string3 = context.getString(R.string.must_download);
                        builder.setMessage(string3);
                        builder.create().show();
                    }
                }
            }
        } else if (Intrinsics.areEqual(channel.getChannel_name(), "قنوات الجزائر")) {
            AppLauncher appLauncher2 = AppLauncher.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            appLauncher2.launch(context, "com.example.algeria_tv");
        } else if (Intrinsics.areEqual(channel.getChannel_name(), "قنوات العالم")) {
            AppLauncher appLauncher3 = AppLauncher.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            appLauncher3.launch(context, "com.example.tv_monde");
        } else {
            Context context2 = context;
            Intrinsics.checkNotNullExpressionValue(context2, "ctx");
            Bundle bundle = new Bundle();
            bundle.putString("c", channel.getChannel_name());
            Intent intent2 = new Intent(context2, TvListActivity.class);
            intent2.putExtras(bundle);
            context2.startActivity(intent2);
        }
    }

    public ChannelClickListener(Channel channel, boolean z, Context context) {
        this.channel = channel;
        this.launchApp = z;
        this.context = context;
    }
}
