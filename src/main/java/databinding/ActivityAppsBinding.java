/*
 * View binding for activity_apps: the app slider, the app list and a progress bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briremex.arabic_live_tv.R;

/**
 * The three views are found by id once, from one inflated tree, and getRoot is the view a screen
 * sets as its content.
 */
public final class ActivityAppsBinding {
    private final RelativeLayout rootView;
    public final ViewPager2 appsSlider;
    public final ProgressBar pBar;
    public final RecyclerView appRV;

    private ActivityAppsBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.appsSlider = rootView.findViewById(R.id.appsSlider);
        this.pBar = rootView.findViewById(R.id.pBar);
        this.appRV = rootView.findViewById(R.id.appRV);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAppsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets its layout params only when attached; the cast
        // needs activity_apps to have a RelativeLayout root.
        return new ActivityAppsBinding((RelativeLayout) inflater.inflate(R.layout.activity_apps, null, false));
    }
}
