/*
 * Channel categories as a list, kept by @Keep through shrinking.
 */
package com.briremex.arabic_live_tv

import androidx.annotation.Keep

@Keep
class ChannelsResponse : ArrayList<ChannelsResponseItem>() {
}
