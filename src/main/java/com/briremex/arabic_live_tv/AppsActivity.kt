/*
 * Builds a screen of store apps. A background coroutine scrapes two store pages for app links and
 * passes each distinct link to StoreLinkConsumer. It then waits for the shared executor to finish
 * before switching to the main thread. Whatever sliderItems holds at that point feeds an
 * auto-advancing slider and a list in which each app becomes a Channel, with banner ads placed
 * between them. A store page that fails to load is skipped, and onDestroy cancels the coroutine.
 * parseSliderItem turns one app page into a SliderItem.
 */
package com.briremex.arabic_live_tv

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import app.listeners.AppScriptFilter
import app.listeners.AppsAdapter
import app.listeners.HrefExtractor
import app.listeners.StoreLinkConsumer
import app.listeners.StoreLinkFilter

import com.briremex.arabic_live_tv.slider.SliderItem

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.JsonParser

import databinding.ActivityAppsBinding

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

import slider.AutoSlideListener
import slider.SliderAdapter

import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AppsActivity : AppCompatActivity() {

    companion object {
        const val START_INDEX: Int = 0

        /**
         * Loads a Google Play Store app page and reads the app's name and icon from its JSON data.
         *
         * @param appLink The complete URL of the app on Google Play Store.
         * @return A SliderItem with the icon image URL, the package id and the app name.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseSliderItem(appLink: String): SliderItem {
            // Fetches the page with a desktop browser user agent and keeps the first script
            // element that AppScriptFilter accepts; findFirst().get() throws
            // NoSuchElementException when none matches.
            val script = Jsoup.connect(appLink)
                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:105.0) Gecko/20100101 Firefox/105.0")
                .get().select("script").stream()
                .filter(AppScriptFilter(appLink))
                .findFirst()
                .get()
            val json: String = script.data()
            // asJsonObject throws if the script's top-level JSON is not an object.
            val appInfo = JsonParser.parseString(json).asJsonObject

            appInfo.entrySet().forEach { (key, value) ->
                Log.d("gggggg", "appInfo: $key => $value")
            }
            // The string template gives Gson's JSON text for the element, so a string value keeps
            // its quotes, and a missing key gives "null".
            val appName: String = "${appInfo.get("name")}".replace("\"", "")
            // Takes the text after the last "?id="; for example, "...details?id=a.b" gives "a.b"
            // and "...?id=a.b&x=1" gives "a.b&x=1", while a link without "?id=" comes back whole.
            val packageId: String = appLink.split("?id=").last()
            val appIconImageLink: String = "${appInfo.get("image")}".replace("\"", "") + "=w128"
            return SliderItem(appIconImageLink, packageId, appName)
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivityAppsBinding by lazy {
        ActivityAppsBinding.inflate(layoutInflater)
    }

    @JvmField
    val sliderItems: ArrayList<SliderItem> = ArrayList()
    /**
     * Holds a mix of Channel and AdView items for AppsAdapter.
     */
    val displayItems: ArrayList<Any> = ArrayList()

    /**
     * onCreate shuts this down once both pages are scanned, then waits up to ten minutes for the
     * tasks already submitted.
     */
    @JvmField
    var executor: ExecutorService = Executors.newCachedThreadPool()

    // The page-loading coroutine, cancelled in onDestroy so that it does not fill a closed screen.
    lateinit var loadJob: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root);
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            val linkList: Array<String> = arrayOf(
                System.getProperty("store.page1", "https://play.google.com/store/apps/developer?id=Example+Developer"),
                System.getProperty("store.page2", "https://play.google.com/store/apps/dev?id=0000000000000000000"),
            )
            // distinct() removes duplicates only within one page, so a link found on both pages
            // reaches the consumer twice.
            linkList.forEach { link: String ->
                try {
                    Jsoup.connect(link)
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:105.0) Gecko/20100101 Firefox/105.0")
                        .get().select("a").stream().filter(
                            StoreLinkFilter()
                        ).map(HrefExtractor()).distinct().forEach(StoreLinkConsumer(this@AppsActivity))
                } catch (e: IOException) {
                    // A page that fails to load is skipped.
                }
            }
            executor.shutdown()
            // If the wait times out, this block is skipped, so the slider and list are never
            // filled and the progress bar stays visible.
            if (executor.awaitTermination(10, TimeUnit.MINUTES)) {
                withContext(Dispatchers.Main) {
                    val slider = binding.appsSlider;
                    val sliderHandler = Handler(Looper.getMainLooper())
                    // Moves the slider one page forward; AutoSlideListener is given the handler
                    // and this runnable.
                    val sliderRunnable = Runnable { slider.currentItem = slider.currentItem + 1 };
                    // The adapter receives a copy, so later changes to sliderItems do not reach
                    // it.
                    slider.setAdapter(
                        SliderAdapter(
                            this@AppsActivity,
                            ArrayList(sliderItems),
                            slider
                        )
                    );
                    slider.getChildAt(START_INDEX).overScrollMode = View.OVER_SCROLL_NEVER
                    slider.registerOnPageChangeCallback(
                        AutoSlideListener(sliderHandler, sliderRunnable)
                    );
                    binding.pBar.visibility = View.GONE;
                    val appsAdapter = AppsAdapter();
                    // Each SliderItem maps to a Channel: name becomes channel_name, package id
                    // becomes channel_url and icon link becomes channel_image.
                    displayItems.addAll(sliderItems.map {
                        Channel(
                            channel_name = it.name,
                            channel_url = it.pkg,
                            channel_image = it.image
                        )
                    });
                    // Insert a banner ad at every fifth position.
                    var i = START_INDEX
                    // The size grows with each insertion; with 8 channels, an ad goes in at 0
                    // (size 9), then at 5 (size 10), and i = 10 stops the loop.
                    while (i < displayItems.size) {
                        val adView = AdView(this@AppsActivity);
                        // Because i goes 0, 5, 10, 15, odd positions 5 and 15 get medium
                        // rectangles and even positions 0 and 10 get adaptive banners.
                        val adSize = if (i % 2 != 0) {
                            AdSize.MEDIUM_RECTANGLE
                        } else {
                            val outMetrics = DisplayMetrics();
                            val display = windowManager.defaultDisplay;
                            display.getMetrics(outMetrics);
                            val density = outMetrics.density;
                            var width = binding.root.width.toFloat()
                            // The root width is 0 before layout, so the display width is used
                            // instead.
                            if (width == 0f) {
                                width = outMetrics.widthPixels.toFloat()
                            }
                            // Pixels are converted to dp; for example, 1080 px at density 2.75
                            // gives 392.7, truncated to 392.
                            val adWidth = (width / density).toInt();
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@AppsActivity, adWidth)
                        };
                        adView.setAdSize(adSize);
                        adView.adUnitId = getString(R.string.admob_banner);
                        // Inserting shifts the later items, so stepping by 5 leaves four channels
                        // between consecutive ads.
                        displayItems.add(i, adView);
                        i += 5
                    }
                    // Each ad is requested once, after all insertions are done.
                    displayItems.forEach { item ->
                        if (item is AdView) item.loadAd(AdRequest.Builder().build());
                    }
                    appsAdapter.setItems(displayItems)
                    binding.appRV.adapter = appsAdapter
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob.cancel()
    }
}
