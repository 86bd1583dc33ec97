/*
 * Puts one banner ad into a container: a medium rectangle when rectangle is set, otherwise an
 * adaptive banner as wide as the display.
 */
package common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.briremex.arabic_live_tv.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAds {
    private BannerAds() {
    }

    public static void load(Activity activity, ViewGroup container, boolean rectangle) {
        AdView adView = new AdView(activity);
        if (rectangle) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                    (int) (metrics.widthPixels / metrics.density)));
        }
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
