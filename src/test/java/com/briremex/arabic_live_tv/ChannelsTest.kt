/*
 * Checks the channel screens against StubServer. HomeActivity lists the served categories with ads
 * mixed in. A category row opens either a store page or TvListActivity, and a channel row sends
 * its stream address to an outside player. Without the player, a dialog offers the player's
 * download instead. Rows are bound through row, and background loading is awaited with
 * runMainLooperUntil. The last two tests cover the unavailable state: once with no active network,
 * and once with a download that fails.
 */
package com.briremex.arabic_live_tv

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    private fun openHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The hidden progress bar is taken as the end of the home screen's loading.
        runMainLooperUntil { home.binding.allSongsProgressBar.visibility == View.GONE }
        return home
    }

    @Test
    fun homeListsTheServedCategoriesWithAdsAndEachTapOpensItsTarget() {
        StubServer().configure().use { server ->
            val home = openHome()
            // Seven categories plus two AdViews, at positions 0 and 5, make nine rows.
            assertEquals(7, App.channels.size)
            assertEquals(9, home.binding.items.adapter!!.itemCount)
            assertTrue(home.channels[0] is AdView && home.channels[5] is AdView)
            val algeria = row(home.binding.items, 1)
            assertEquals("قنوات الجزائر", algeria.findViewById<TextView>(R.id.name).text.toString())
            // The image starts as loadImage's grey ColorDrawable, so a BitmapDrawable shows that
            // the picture arrived from the server.
            runMainLooperUntil { algeria.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable }

            // A fixed name opens its package's store page when it is not installed.
            algeria.performClick()
            // No package is registered with the package manager here, so the launch falls back to
            // a VIEW intent for the store page.
            val store = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.endsWith("?id=com.example.algeria_tv"))

            // Row 3 opens inside the app: the intent names TvListActivity and carries the category
            // name in the extra c.
            row(home.binding.items, 3).performClick()
            val open = shadowOf(home).nextStartedActivity
            assertEquals(TvListActivity::class.java.name, open.component!!.className)
            assertEquals("قنوات إخبارية", open.getStringExtra("c"))

            // The started intent is reused to build the list screen, so it gets the same extra.
            val list = Robolectric.buildActivity(TvListActivity::class.java, open).setup().get()
            // Eight rows, with AdViews at positions 0 and 5.
            assertEquals(8, list.binding.items.adapter!!.itemCount)
            assertTrue(list.channels[0] is AdView && list.channels[5] is AdView)
            // No waiting is needed here: the list is ready as soon as setup returns.
            assertEquals(View.GONE, list.binding.allSongsProgressBar.visibility)
            row(list.binding.items, 1).performClick()
            val play = shadowOf(list).nextStartedActivity
            // The channel goes out as ACTION_SEND to the player's package, with the stream
            // address, built from the server's base, in the url extra.
            assertEquals(Intent.ACTION_SEND, play.action)
            assertEquals("com.example.lite_video_player", play.component!!.packageName)
            assertEquals("${server.base}/live/3-1.m3u8", play.getStringExtra("url"))
        }
    }

    @Test
    fun withoutThePlayerADialogOffersItsDownload() {
        StubServer().configure().use {
            openHome()
            // Built by hand rather than from a home tap, so the category name must be one that the
            // server's data holds.
            val intent = Intent(RuntimeEnvironment.getApplication(), TvListActivity::class.java).putExtra("c", "قنوات رياضية")
            val list = Robolectric.buildActivity(TvListActivity::class.java, intent).setup().get()
            // With checkActivities on, starting an activity that nothing resolves throws, as it
            // does when the player is missing, and the dialog appears.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            row(list.binding.items, 1).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(list.getString(R.string.must_download),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

            // Turned off again so that the store intent from the positive button is recorded
            // instead of throwing.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling runs whatever the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shadowOf(list).nextStartedActivity.dataString!!.endsWith("?id=com.example.lite_video_player"))
        }
    }

    @Test
    fun homeOfflineShowsTheUnavailableState() {
        // A null active network makes Connection.isAvailable false before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // showUnavailable appends its message, so the root's last child is the one to read.
        val message = home.binding.root.getChildAt(home.binding.root.childCount - 1) as TextView
        assertEquals(home.getString(R.string.no_connection), message.text.toString())
    }

    @Test
    fun aFailedDownloadShowsTheUnavailableState() {
        // The download URL points at a server already closed, so the request fails.
        System.setProperty("channels.url", StubServer().use { gone -> gone.base } + "/channels.json")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The message is added only after the failed download, so the test waits until a TextView
        // is the root's last child.
        runMainLooperUntil { home.binding.root.getChildAt(home.binding.root.childCount - 1) is TextView }
        val message = home.binding.root.getChildAt(home.binding.root.childCount - 1) as TextView
        assertEquals(home.getString(R.string.no_connection), message.text.toString())
    }
}
