/*
 * Shows the channel-category list: onCreate inflates the list layout and, if a connection is
 * available, starts loadChannels in a background coroutine; a failed download shows the same
 * no-connection message as being offline. loadChannels parses the downloaded JSON into
 * App.channels and copies each category into channels as a Channel. It then passes control to
 * ChannelAdsTask on the main thread.
 */
package com.briremex.arabic_live_tv

import android.os.Bundle
import app.listeners.Connection
import com.google.gson.Gson
import com.google.gson.JsonParseException
import common.ListBinding
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.net.URL
import java.util.ArrayList

class HomeActivity : AppCompatActivity() {

    lateinit var binding: ListBinding
    lateinit var reader: BufferedReader
    /**
     * Starts with Channel entries only; once ChannelAdsTask runs it also holds AdView objects,
     * which is why the element type is Any.
     */
    val channels = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Connection.isAvailable(this)) {
            GlobalScope.launch {
                try {
                    loadChannels()
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { Connection.showUnavailable(this@HomeActivity, binding.root) }
                } catch (e: JsonParseException) {
                    // Gson reports a download cut off while it reads as a JsonParseException.
                    withContext(Dispatchers.Main) { Connection.showUnavailable(this@HomeActivity, binding.root) }
                }
            }
        } else Connection.showUnavailable(this, binding.root)
    }

    // Downloads the channel categories, then builds the list on the main thread.
    private suspend fun loadChannels() {
        val url =
            URL(System.getProperty("channels.url", "https://drive.google.com/uc?id=YOUR_FILE_ID&export=download"))
        reader = url.openStream().bufferedReader()
        App.channels = reader.use {
            Gson().fromJson(
                it,
                ChannelsResponse::class.java
            )
        }
        for (item in App.channels) {
            channels.add(Channel(item.category_image, item.category))
        }
        // ChannelAdsTask creates views and sets the adapter, and Android views may only be touched
        // on the main thread, so the work moves off the background dispatcher here.
        withContext(Dispatchers.Main) {
            ChannelAdsTask(this@HomeActivity).run()
        }
    }
}
