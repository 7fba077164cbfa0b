package com.ixnerex.commonandroid.ui

import androidx.annotation.DrawableRes
import com.garlero.engine.model.Resolution

/**
 * A canvas aspect ratio: its label (e.g. "1:1"), its icon (-1 for none) and the stage resolution.
 */
data class AspectRatioModel(
    val title: String,
    @DrawableRes val iconRes: Int,
    val resolution: Resolution,
) {
    /** Width over height, e.g. 0.5625 for 1080 by 1920. */
    fun getRatio(): Float = resolution.w.toFloat() / resolution.h
}
