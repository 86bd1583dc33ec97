/*
 * Sets up process-wide ad handling: it registers itself for activity callbacks and for the
 * whole-process lifecycle, starts the Mobile Ads SDK and creates an AppOpenAdManager.
 * onActivityStarted records the activity to show ads on. onMoveToForeground then either shows a
 * fresh cached app open ad on that activity or starts loading one for a later foreground event.
 * The manager's isLoadingAd and isShowingAd flags are shared by App and the ad callbacks, and they
 * keep loads and shows from overlapping. Once a shown ad closes or fails, its reference is dropped
 * and the next load begins.
 */
package com.briremex.arabic_live_tv

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.listeners.AdInitListener

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class App : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    companion object {
        /**
         * Process-wide mutable list that starts empty; it lives as long as the process, not any
         * one activity, and any code can replace it.
         */
        @JvmField
        var channels: ChannelsResponse = ChannelsResponse()
    }

    /**
     * Host activity for showing and loading ads; it stays null until the first onActivityStarted,
     * and until then onMoveToForeground does nothing.
     */
    private var currentActivity: Activity? = null
    /**
     * Assigned at the end of onCreate; onActivityStarted and onMoveToForeground read it.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Called when the application is starting, before any activity, service, or receiver objects (excluding content providers) have been created.
     */
    override fun onCreate() {
        super.onCreate()
        this.registerActivityLifecycleCallbacks(this)
        MobileAds.initialize(this, AdInitListener())
        // ProcessLifecycleOwner reports ON_START when the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);
        appOpenAdManager = AppOpenAdManager();
    }

    /**
     * Shows the app open ad when the app moves to foreground, or loads one if none is available.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        currentActivity?.let { activity ->
            val manager = appOpenAdManager
            val onAdClosedListener = object : OnAdClosedListener {
                override fun onAdClosed() {}
            }
            // While an ad is on screen, a further ON_START neither shows nor loads another.
            if (!manager.isShowingAd) {
                // On a first start or with an expired ad, this call only loads; the ad appears on
                // a later foreground event.
                if (!manager.isAdAvailable()) {
                    manager.loadAd(activity)
                } else {
                    // The callback is set before show() so that both a dismissal and a failed show
                    // reset the manager.
                    manager.appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // appOpenAd must be cleared before loadAd, because loadAd returns
                            // early while isAdAvailable() is still true.
                            manager.appOpenAd = null
                            manager.isShowingAd = false
                            onAdClosedListener.onAdClosed()
                            manager.loadAd(activity)
                        }

                        // Handled like a dismissal, so isShowingAd cannot stay true and block
                        // every later show.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            manager.appOpenAd = null
                            manager.isShowingAd = false
                            onAdClosedListener.onAdClosed()
                            manager.loadAd(activity)
                        }
                    }
                    // This is set before show() so that onActivityStarted, running for the ad's
                    // full-screen activity, leaves currentActivity pointing at the app's own
                    // activity.
                    manager.isShowingAd = true
                    manager.appOpenAd!!.show(activity)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Activities started while an ad is showing are not recorded.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Inner class that holds and loads app open ads.
     */
    inner class AppOpenAdManager {
        /**
         * Null when nothing is loaded or after an ad has been shown or has failed.
         */
        var appOpenAd: AppOpenAd? = null
        var isLoadingAd: Boolean = false
        var isShowingAd: Boolean = false

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        var loadTime: Long = 0

        /**
         * Check if ad exists and can be shown.
         */
        fun isAdAvailable(): Boolean {
            // A loaded ad is treated as expired after four hours.
            return appOpenAd != null && Date().time - loadTime < 14400000L
        }

        /**
         * Request an ad.
         */
        fun loadAd(context: Activity) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            // Set before the asynchronous load so that repeated calls return early; both load
            // callbacks clear it.
            isLoadingAd = true
            val request: AdRequest = AdRequest.Builder().build()

            // The ad unit id comes from a string resource, and the result arrives later through
            // the callback.
            AppOpenAd.load(
                context,
                getString(R.string.admob_app_open),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Called when an app open ad has loaded.
                        this@AppOpenAdManager.appOpenAd = ad
                        this@AppOpenAdManager.isLoadingAd = false
                        // Expiry in isAdAvailable is measured from this moment; for example, an ad
                        // loaded at time t is usable until t plus 14399999 ms.
                        loadTime = Date().time
                    }

                    // Only the flag is reset, so the next foreground event tries the load again.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load.
                        this@AppOpenAdManager.isLoadingAd = false
                    }
                }
            )
        }
    }

    /**
     * In the code shown, it is implemented only by the no-op listener in onMoveToForeground.
     */
    interface OnAdClosedListener {
        fun onAdClosed()
    }
}
