/*
 * Records the result of an app-open ad load on the App.AppOpenAdManager holder, clearing
 * isLoadingAd on both success and failure.
 */
package com.briremex.arabic_live_tv

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(private val holder: App.AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd){
        holder.appOpenAd = ad
        holder.isLoadingAd = false
        // Stored in epoch milliseconds.
        holder.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        holder.isLoadingAd = false
    }
}
