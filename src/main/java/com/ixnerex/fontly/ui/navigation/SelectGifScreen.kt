/*
 * Serializable destination whose constant names the key for passing a GIF path.
 */
package com.ixnerex.fontly.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object SelectGifScreen {
    const val GIF_PATH_KEY = "gifPath"
}
