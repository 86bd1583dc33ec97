/*
 * Runs the main looper until a screen's background work has reached it.
 */
package com.briremex.arabic_live_tv

import android.os.Looper
import org.robolectric.Shadows.shadowOf

fun runMainLooperUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
