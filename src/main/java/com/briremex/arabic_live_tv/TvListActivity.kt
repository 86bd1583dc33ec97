/*
 * Shows the channels of one category. onCreate finds the category named by the "c" intent extra in
 * App.channels and copies its channels. It inserts AdViews every five positions the same way
 * ChannelAdsTask does, then loads them and binds the list to a ChannelsAdapter, all synchronously
 * on the main thread.
 */
package com.briremex.arabic_live_tv

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import app.listeners.ChannelsAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import common.ListBinding
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList

class TvListActivity : AppCompatActivity() {

    val channels = ArrayList<Any>()
    lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = ChannelsAdapter()
        channels.addAll(
            App.channels.find { it.category == intent.extras!!.getString("c") }!!.channels
        )
        // Insert an ad at every fifth position, alternating adaptive banners and medium rectangles.
        var i = 0
        while (i < channels.size) {
            val adView = AdView(this)
            val adSize: AdSize
            if (i % 2 != 0) adSize = AdSize.MEDIUM_RECTANGLE
            else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density = displayMetrics.density
                // This still runs inside onCreate, before layout, so the root width is normally 0
                // and the display width is used instead.
                var adWidthPixels = binding.root.width.toFloat()
                if (adWidthPixels == 0f) adWidthPixels = displayMetrics.widthPixels.toFloat()
                val adWidth = (adWidthPixels / density).toInt()
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            }
            adView.setAdSize(adSize)
            adView.setAdUnitId(getString(R.string.admob_banner))
            channels.add(i, adView)
            // Each insert shifts the list, so stepping by five keeps four channels between ads.
            // Positions 0, 5 and 10 alternate banner, rectangle, banner.
            i += 5
        }
        for (item in channels) if (item is AdView) item.loadAd(AdRequest.Builder().build())
        adapter.setItems(channels)
        binding.items.adapter = adapter
        binding.allSongsProgressBar.visibility = View.GONE
    }
}
