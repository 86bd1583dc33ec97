/*
 * RecyclerView adapter over a mix of Channel and AdView items. A channel row shows its image and
 * name, and a tap goes to ChannelClickListener; an ad row holds the AdView itself.
 */
package app.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briremex.arabic_live_tv.Channel;
import com.briremex.arabic_live_tv.R;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

import util.AppLauncher;

/**
 * Each row's kind comes from its item's class alone: an AdView gets a bare container and anything
 * else is cast to Channel when bound, so the list must hold only these two types.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.Holder> {
    private static final int CHANNEL = 0;
    private static final int AD = 1;

    /** Passed on to ChannelClickListener: a tap launches the app named by the channel's url. */
    private final boolean launchApp;
    /**
     * Starts empty so getItemCount is 0 before setItems; the list is kept as passed, not copied,
     * so later changes to it show only after another notifyDataSetChanged.
     */
    private List<?> items = Collections.emptyList();

    public ChannelsAdapter() {
        this(false);
    }

    protected ChannelsAdapter(boolean launchApp) {
        this.launchApp = launchApp;
    }

    public void setItems(List<?> items) {
        this.items = items;
        // Every row is rebound, since no diff between the old and new list is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdView ? AD : CHANNEL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD) {
            FrameLayout container = new FrameLayout(parent.getContext());
            // MATCH_PARENT width with WRAP_CONTENT height lets the container take the ad's own
            // height.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(container);
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            FrameLayout container = (FrameLayout) holder.itemView;
            // An AdView can have only one parent. The recycled container is emptied, and the ad is
            // detached from any container that held it before, so binding the same ad at a new
            // position moves it rather than making addView throw.
            container.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            return;
        }
        Channel channel = (Channel) item;
        // The cast needs the row's context to be an Activity, because loadImage hands the decoded
        // picture back through runOnUiThread.
        AppLauncher.INSTANCE.loadImage(holder.itemView.<ImageView>findViewById(R.id.image),
                (Activity) holder.itemView.getContext(), channel.getChannel_image());
        holder.itemView.<TextView>findViewById(R.id.name).setText(channel.getChannel_name());
        // A fresh listener on each bind makes a recycled row tap through to the channel it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new ChannelClickListener(channel, launchApp, holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
