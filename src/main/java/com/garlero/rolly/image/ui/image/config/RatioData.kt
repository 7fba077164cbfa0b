/*
 * Pairs a display title and drawable resource with a float ratio.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.annotation.DrawableRes

data class RatioData(
    val title: String,
    @DrawableRes val imageResId: Int,
    val ratio: Float
)
