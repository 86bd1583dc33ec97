/*
 * Immutable channel record with image, name and url; url defaults to empty.
 */
package com.briremex.arabic_live_tv

import androidx.annotation.Keep

@Keep
data class Channel(
    val channel_image: String,
    val channel_name: String,
    val channel_url: String = ""
) {
}
