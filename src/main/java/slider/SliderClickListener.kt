/*
 * A tap on a slider page launches that item's app.
 */
package slider

import android.view.View
import com.briremex.arabic_live_tv.slider.SliderItem
import util.AppLauncher

class SliderClickListener(val adapter: SliderAdapter, val item: SliderItem) : View.OnClickListener {
    override fun onClick(view: View) {
        AppLauncher.launch(adapter.activity, item.pkg)
    }
}
