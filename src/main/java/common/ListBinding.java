/*
 * View binding for the list layout: a RecyclerView of items and a progress bar over it.
 */
package common;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briremex.arabic_live_tv.R;

/**
 * Each child view is looked up once, at construction; a field is null if the inflated layout has
 * no view with that id.
 */
public final class ListBinding {
    private final RelativeLayout rootView;
    public final RecyclerView items;
    public final ProgressBar allSongsProgressBar;

    private ListBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.items = rootView.findViewById(R.id.items);
        this.allSongsProgressBar = rootView.findViewById(R.id.allSongsProgressBar);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach getRoot itself; the cast holds only
        // while the list layout's root is a RelativeLayout.
        return new ListBinding((RelativeLayout) inflater.inflate(R.layout.list, null, false));
    }
}
