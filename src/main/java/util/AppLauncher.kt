/*
 * Launches installed apps, falling back to their store page, and loads pictures from the network
 * into image views off the main thread.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import java.io.IOException
import java.net.URL

object AppLauncher {

    fun launch(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        context.startActivity(intent)
    }

    /**
     * Shows a plain grey placeholder until the picture arrives; it stays on failure. A recycled
     * view keeps only the picture it was last asked for.
     */
    fun loadImage(imageView: ImageView, activity: Activity, url: String) {
        imageView.setImageDrawable(ColorDrawable(Color.LTGRAY))
        imageView.tag = url
        Thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            if (bitmap != null) activity.runOnUiThread {
                if (imageView.tag == url) imageView.setImageBitmap(bitmap)
            }
        }.start()
    }
}
