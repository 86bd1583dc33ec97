/*
 * Drives AppsActivity against StubServer's store pages. It waits for the background work to set
 * the app list's adapter, then checks the slider items parsed from the pages, the list with its ad
 * entries, the slider's timed paging and what each kind of tap starts. Launches are checked
 * through Robolectric's shadow package manager and the activity's next started intent. The second
 * test points the first store page at a server that is already closed, so only the other pages'
 * apps appear.
 */
package com.briremex.arabic_live_tv

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppsTest {
    @Test
    fun storePagesFillTheSliderAndTheAppListAndTapsLaunchTheApps() {
        StubServer().configure().use {
            val activity = Robolectric.buildActivity(AppsActivity::class.java).setup().get()
            // The adapter is set only after loading finishes, so its presence marks the end of the
            // background work.
            runMainLooperUntil { activity.binding.appRV.adapter != null }
            // Once loading is done, the progress bar is hidden.
            assertEquals(View.GONE, activity.binding.pBar.visibility)
            // page 2 repeats "three"; "gone" has no page and is dropped
            assertEquals(listOf("com.example.five", "com.example.four", "com.example.one", "com.example.three",
                "com.example.three", "com.example.two"), activity.sliderItems.map { it.pkg }.sorted())
            val one = activity.sliderItems.first { it.pkg == "com.example.one" }
            assertEquals("تطبيق واحد", one.name)
            // Only the ending is compared, leaving the start of the address free.
            assertTrue(one.image.endsWith("/img/one=w128"))
            // Eight entries with AdViews at positions 0 and 5 leave six other entries, matching
            // the six slider items.
            assertEquals(8, activity.displayItems.size)
            assertTrue(activity.displayItems[0] is AdView && activity.displayItems[5] is AdView)

            // the slider moves on every 5 s
            val slider = activity.binding.appsSlider
            // Five seconds of main-looper time is one slider step, from page 0 to page 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(1, slider.currentItem)

            // An installed app starts through its launch intent.
            val second = activity.sliderItems[1]
            // Registering an activity with a MAIN and LAUNCHER filter makes
            // getLaunchIntentForPackage find it, so the tap takes the installed-app path in
            // AppLauncher.launch.
            val launcher = ComponentName(second.pkg, "${second.pkg}.Main")
            shadowOf(activity.packageManager).addActivityIfNotPresent(launcher)
            shadowOf(activity.packageManager).addIntentFilterForActivity(launcher,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at
            // position 1 is the second item's page.
            val page = (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals(second.name, page.findViewById<TextView>(R.id.title).text.toString())
            page.performClick()
            assertEquals(launcher, shadowOf(activity).nextStartedActivity.component)

            // An app that is not installed opens its store page from the list.
            val position = activity.displayItems.indexOfFirst { it is Channel && it.channel_url != second.pkg }
            val item = activity.displayItems[position] as Channel
            val listed = row(activity.binding.appRV, position)
            assertEquals(item.channel_name, listed.findViewById<TextView>(R.id.name).text.toString())
            listed.performClick()
            assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("?id=" + item.channel_url))
        }
    }

    @Test
    fun aStorePageThatFailsToLoadIsSkipped() {
        StubServer().configure().use {
            // The inner StubServer is closed as soon as its base address is read, so requests for
            // page 1 fail while the other pages still load from the running server.
            System.setProperty("store.page1", StubServer().use { gone -> gone.base } + "/store/apps/developer?id=Example+Developer")
            val activity = Robolectric.buildActivity(AppsActivity::class.java).setup().get()
            runMainLooperUntil { activity.binding.appRV.adapter != null }
            assertEquals(listOf("com.example.five", "com.example.four", "com.example.three"),
                activity.sliderItems.map { it.pkg }.sorted())
        }
    }
}
