/*
 * View binding for activity_main, filled by MainActivity from the views it finds.
 */
package databinding;

import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * No lookup happens here: the caller passes every view, so a null field means the caller passed
 * none.
 */
public final class ActivityMainBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout adContainer;
    public final RelativeLayout adsLayout;
    public final Button apps;
    public final Button enter;

    /**
     * Arguments are stored as given, in the order root, the two ad containers, then the apps and
     * enter buttons.
     */
    public ActivityMainBinding(RelativeLayout rootView, RelativeLayout adContainer,
                               RelativeLayout adsLayout, Button apps, Button enter) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adsLayout = adsLayout;
        this.apps = apps;
        this.enter = enter;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
