/*
 * Immutable record of one slider entry: an image, a package and a display name.
 */
package com.briremex.arabic_live_tv.slider

import androidx.annotation.Keep

@Keep
data class SliderItem(
    val image: String = "",
    val pkg: String = "",
    val name: String = ""
)
