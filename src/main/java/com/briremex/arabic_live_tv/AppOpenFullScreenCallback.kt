/*
 * Resets the App.AppOpenAdManager holder after an app-open ad is dismissed or fails to show. It
 * clears the ad so it cannot be shown again, clears isShowingAd, notifies the listener and starts
 * the next load with the activity.
 */
package com.briremex.arabic_live_tv

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(private val holder: App.AppOpenAdManager, listener: EmptyDismissListener, private val activity: Activity) : FullScreenContentCallback() {
    /**
     * The constructor accepts only EmptyDismissListener but stores it under the interface type.
     */
    private val listener: App.OnAdClosedListener = listener

    override fun onAdDismissedFullScreenContent() {
        holder.appOpenAd = null
        holder.isShowingAd = false
        listener.onAdClosed()
        holder.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        holder.appOpenAd = null
        holder.isShowingAd = false
        listener.onAdClosed()
        holder.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {}
}
