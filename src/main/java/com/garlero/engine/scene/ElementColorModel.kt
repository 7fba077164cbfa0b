package com.garlero.engine.scene

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ElementColorModel(
    val color: Int,
    val toColor: Int? = null,
    val opacity: Float = 1f,
) : Parcelable {

    // Keeps the RGB part of color and puts the opacity into the alpha channel.
    fun colorWithAlpha(): Int {
        // Opacity 0.5 gives alpha 127 (127.5 truncated); the alpha bits of color are discarded.
        return ((opacity * 255F).toInt() shl 24) or (color and 0xffffff)
    }

    companion object {
        /**
         * Unlike NoColor, toColor is 0 and opacity is 0.
         */
        val TRANSPARENT = ElementColorModel(0, 0, 0f)
        val NoColor = ElementColorModel(0)
    }
}
