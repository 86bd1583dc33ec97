/*
 * Binds SliderItem entries into ViewPager2 pages, with an image and a title for each, and sets a
 * click listener holding the adapter and that item. Binding the second-to-last position posts a
 * runnable onto the pager that appends the items to themselves, so the slider loops.
 */
package slider

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import util.AppLauncher
import com.briremex.arabic_live_tv.AppsActivity
import com.briremex.arabic_live_tv.R
import com.briremex.arabic_live_tv.slider.SliderItem

class SliderAdapter(activity: AppsActivity, items: ArrayList<SliderItem>, viewPager: ViewPager2) : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    var activity: Activity = activity
    val items: List<SliderItem> = items
    val viewPager: ViewPager2 = viewPager

    /**
     * Created once and reused, so every post sends the same instance.
     */
    val scrollRunnable = Runnable { items.addAll(items); notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
         val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
         return SliderViewHolder(view)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // The position runs from 0 to one less than getItemCount, which is the size of the same
        // list.
        val item = items[position]

        // The holder keeps no view references, so each bind looks up the views again.
        val poster: ImageView = holder.itemView.findViewById(R.id.image)
        AppLauncher.loadImage(poster, activity, item.image)
        holder.itemView.findViewById<TextView>(R.id.title).text= item.name

        // A new listener is made on every bind, replacing the one left on a recycled view.
        holder.itemView.setOnClickListener(SliderClickListener(this, item))

        // Posted once the second-to-last item is bound
        if (position == items.size - 2) {
            // With 5 items, binding position 3 posts; with 1 item the target is -1, so nothing
            // posts. Rebinding that position posts again.
            viewPager.post(scrollRunnable)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SliderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
