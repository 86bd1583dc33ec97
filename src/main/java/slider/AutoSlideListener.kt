/*
 * Restarts a 5-second delayed runnable each time a ViewPager2 page is selected.
 */
package slider

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2

class AutoSlideListener(val handler: Handler, runnable: Runnable) : ViewPager2.OnPageChangeCallback() {

    val runnable: Runnable = runnable

    override fun onPageSelected(position: Int) {
        // Removing first leaves a single pending post, timed from the latest selection.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 5000)
    }
}
