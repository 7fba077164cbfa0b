/*
 * Describes one gallery grid item by its content uri, its kind and its length.
 */
package com.garlero.choosemedia.gallery

import android.net.Uri

enum class PhotoModelType { IMAGE, VIDEO, GIF }

/**
 * One gallery item; duration is in milliseconds (0 for images).
 */
data class PhotoModel(
    val fullUri: Uri,
    val type: PhotoModelType,
    val duration: Long = 0,
) {
    fun isVideo() = type == PhotoModelType.VIDEO
}
