package com.garlero.imagecrop

import androidx.annotation.DrawableRes

/**
 * One ratio preset of the crop panel; aspectRatio is width / height, -1 for the image's own ratio
 * and -2 for a free frame.
 */
data class CropItemWrapper(
    val aspectRatio: Float,
    @DrawableRes val iconRes: Int,
    val title: String,
) {
    fun isOriginal() = aspectRatio == -1f

    fun isFree() = aspectRatio == -2f
}
