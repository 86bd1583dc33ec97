/*
 * One category with its image and its list of channels.
 */
package com.briremex.arabic_live_tv

import androidx.annotation.Keep

@Keep
data class ChannelsResponseItem(
    val category: String,
    val category_image: String,
    val channels: List<Channel>
) {
}
