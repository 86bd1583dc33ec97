/*
 * A no-op App.OnAdClosedListener, for callers needing nothing on close.
 */
package com.briremex.arabic_live_tv

class EmptyDismissListener : App.OnAdClosedListener {
    override fun onAdClosed() {}
}
