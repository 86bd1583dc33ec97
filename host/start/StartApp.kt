/*
 * Starts the app in its host here: the stub server from stubs/server, then Robolectric creates the
 * real App and MainActivity from the manifest, and the texts on the screen are printed.
 * Run with: mvn -q test -Dtest=StartApp
 */
package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.briremex.arabic_live_tv.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer().configure().use {
            // Android creates the manifest's providers as the process starts; Robolectric does not.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("${activity.application.javaClass.name} started ${activity.javaClass.simpleName}; the screen shows:")
            show(activity.window.decorView)
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
