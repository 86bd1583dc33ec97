/*
 * Checks App's app-open ad as the process moves between foreground and background under
 * Robolectric. Before each test, the process lifecycle provider is created and MainActivity is set
 * up. The tests read App's private AppOpenAdManager by reflection to see its ad, load time and
 * showing flag. A trip to the background and back is driven through the activity controller,
 * idling the main looper past the lifecycle's stop delay. A shown ad appears as an alert dialog,
 * which is found through ShadowAlertDialog.
 */
package com.briremex.arabic_live_tv

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var controller: ActivityController<MainActivity>

    /** Android creates the manifest's providers when the process starts; Robolectric does not. */
    @Before
    fun startProcessProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** ProcessLifecycleOwner outlives a test's process here: stop it and drop this App. */
    @After
    fun leave() {
        // Idling one second lets the delayed process stop reach observers before the App stops
        // listening.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ProcessLifecycleOwner.get().lifecycle.removeObserver(controller.get().application as App)
    }

    private fun manager(controller: ActivityController<MainActivity>): App.AppOpenAdManager {
        // The field is private and reached by name, so renaming appOpenAdManager in App breaks
        // this lookup at run time, not at compile time.
        val field = App::class.java.getDeclaredField("appOpenAdManager")
        field.isAccessible = true
        return field.get(controller.get().application) as App.AppOpenAdManager
    }

    /** Leaves the app (ProcessLifecycleOwner reports the stop after a delay) and comes back. */
    private fun backgroundAndForeground(controller: ActivityController<MainActivity>) {
        controller.pause().stop()
        // The wait has to outlast the delay before ProcessLifecycleOwner reports the stop, or
        // coming back would not count as a new foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart().resume()
        // Idling runs the tasks posted on resume, among them showing the ad.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstForegroundLoadsTheAdAndALaterOneShowsItUntilDismissed() {
        val manager = manager(controller)
        // Setup alone loads an ad but shows nothing: the first foreground only loads.
        val loaded = manager.appOpenAd
        assertNotNull(loaded)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        backgroundAndForeground(controller)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The expected text is "Ad " followed by the app-open unit id, which ties the dialog to
        // this ad.
        assertEquals("Ad " + controller.get().getString(R.string.admob_app_open),
            shadowOf(dialog).message.toString())
        assertTrue(manager.isShowingAd)

        dialog.dismiss()
        // Dismissing clears the showing flag and starts a new load, so a different ad object is
        // held afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isShowingAd)
        assertNotNull(manager.appOpenAd)
        assertNotSame(loaded, manager.appOpenAd)
    }

    @Test
    fun anAdOlderThanFourHoursIsReloadedInsteadOfShown() {
        val manager = manager(controller)
        val loaded = manager.appOpenAd
        // 14400000 ms is four hours; moving the load time back by that much makes isAdAvailable
        // report false.
        manager.loadTime -= 14400000L
        assertFalse(manager.isAdAvailable())

        backgroundAndForeground(controller)
        // A stale ad is not shown; the foreground loads a new one instead.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNotSame(loaded, manager.appOpenAd)
        assertTrue(manager.isAdAvailable())
        val fresh = manager.appOpenAd
        // With a fresh ad already held, loadAd keeps that same object rather than replacing it.
        manager.loadAd(controller.get())
        assertSame(fresh, manager.appOpenAd)
    }
}
