/*
 * Start screen: it builds its binding by hand from activity_main and passes two containers to
 * BannerAds.load. When a connection is available it wires the enter and apps buttons to
 * HomeOpenListener and AppsOpenListener; otherwise Connection shows the unavailable state on the
 * root view.
 */
package com.briremex.arabic_live_tv

import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import app.listeners.AppsOpenListener
import app.listeners.Connection
import app.listeners.HomeOpenListener
import common.BannerAds
import common.ViewFinder
import databinding.ActivityMainBinding
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the first BannerAds.load call in onCreate. A missing
     * adContainer is reported by the outer elvis. adsLayout, apps and enter are checked only
     * inside the let block, so they are checked only once adContainer has been found. Each missing
     * view raises a NullPointerException naming its resource.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(
            R.layout.activity_main,
            null, false
        )
        val adContainer = ViewFinder.findChildView(view, R.id.adContainer) as RelativeLayout?
        return@lazy adContainer?.let {
            ActivityMainBinding(
                view as RelativeLayout,
                adContainer, ViewFinder.findChildView(view, R.id.adsLayout) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.adsLayout
                        )
                    }"),
                ViewFinder.findChildView(view, R.id.apps) as Button?
                    ?: throw NullPointerException("Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.apps
                        )
                    }"),
                ViewFinder.findChildView(view, R.id.enter) as Button?
                    ?: throw NullPointerException("Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.enter
                        )
                    }")
            )
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.adContainer)}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BannerAds.load(this, binding.adContainer, false)
        BannerAds.load(this, binding.adsLayout, true)
        setContentView(binding.root)
        if (Connection.isAvailable(this)) {
            binding.enter.setOnClickListener(HomeOpenListener(this))
            binding.apps.setOnClickListener(AppsOpenListener(this))
        } else Connection.showUnavailable(this, binding.root)
    }
}
