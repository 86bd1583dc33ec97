/*
 * Inserts ad views into a HomeActivity's channels list, starts loading them, binds the mixed list
 * to a ChannelsAdapter on binding.items and hides the progress bar. It reads and changes the
 * activity's channels and binding, so run must be called on the main thread after channels is
 * filled.
 */
package com.briremex.arabic_live_tv

import android.util.DisplayMetrics
import android.view.View
import app.listeners.ChannelsAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class ChannelAdsTask(private val activity: HomeActivity) {
    fun run() {
        // Insert an ad at every fifth position, alternating adaptive banners and medium rectangles.
        var i = 0
        while (i < activity.channels.size) {
            val adView = AdView(activity)
            val adSize: AdSize
            if (i % 2 != 0)
                adSize = AdSize.MEDIUM_RECTANGLE
            else {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density = displayMetrics.density
                var adWidthPixels = activity.binding.root.width.toFloat()
                // Before layout the root width is 0, so the display width is used instead; for
                // example, 1080 px at density 2.75 gives a 392 dp banner.
                if (adWidthPixels == 0f) adWidthPixels = displayMetrics.widthPixels.toFloat()
                val adWidth = (adWidthPixels / density).toInt()
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            }
            adView.setAdSize(adSize)
            adView.setAdUnitId(activity.getString(R.string.admob_banner))
            activity.channels.add(i, adView)
            // Each insert shifts later items by one, so stepping by five leaves four channels
            // between ads. With seven channels, ads go in at 0 and 5 and the loop stops at 10 with
            // nine items.
            i += 5
        }
        for (item in activity.channels)
            if (item is AdView) item.loadAd(AdRequest.Builder().build())
        val adapter = ChannelsAdapter()
        adapter.setItems(activity.channels)
        activity.binding.items.adapter = adapter
        activity.binding.allSongsProgressBar.visibility = View.GONE
    }
}
