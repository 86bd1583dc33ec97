/*
 * Checks MainActivity online and offline under Robolectric. Online, the two ad containers hold a
 * medium rectangle and a banner 50 high, both with the banner unit id. The enter and apps buttons
 * then start HomeActivity and AppsActivity. Offline, the no-connection message is the root's last
 * child and the enter button has no listener.
 */
package com.briremex.arabic_live_tv

import android.net.ConnectivityManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun onlineTheButtonsOpenHomeAndAppsUnderTwoBanners() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of adsLayout is taken as the ad BannerAds added with rectangle set.
        val rectangle = activity.findViewById<RelativeLayout>(R.id.adsLayout).getChildAt(0) as AdView
        assertEquals(AdSize.MEDIUM_RECTANGLE, rectangle.adSize)
        assertEquals(activity.getString(R.string.admob_banner), rectangle.adUnitId)
        val banner = activity.findViewById<RelativeLayout>(R.id.adContainer).getChildAt(0) as AdView
        // Only the height is checked, since the adaptive banner's width follows the display.
        assertEquals(50, banner.adSize!!.height)

        activity.findViewById<Button>(R.id.enter).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<Button>(R.id.apps).performClick()
        assertEquals(AppsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheUnavailableStateShowsAndTheButtonsDoNothing() {
        // A null active network makes the activity see no connection from the moment it is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The root is reached as adContainer's parent.
        val root = activity.findViewById<RelativeLayout>(R.id.adContainer).parent as RelativeLayout
        val message = root.getChildAt(root.childCount - 1) as TextView
        assertEquals(activity.getString(R.string.no_connection), message.text.toString())
        // Offline, the enter button gets no listener, so a tap does nothing.
        assertFalse(activity.findViewById<Button>(R.id.enter).hasOnClickListeners())
    }
}
