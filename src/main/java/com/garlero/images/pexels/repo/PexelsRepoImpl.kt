/*
 * Maps a nullable API PhotosItem to a PexelsPhoto. It returns null unless the id and all four
 * image URLs are present.
 */
package com.garlero.images.pexels.repo

import com.garlero.images.pexels.PexelsPhoto
import com.garlero.images.pexels.api.model.PhotosItem

fun PhotosItem?.toEntity(): PexelsPhoto? {
    return if (this == null || this.id == null || this.src?.original == null ||
        this.src.large2x == null || this.src.large == null || this.src.medium == null
    ) {
        null
    } else {
        // Missing width or height becomes 0, and missing photographer fields become empty strings.
        PexelsPhoto(
            id.toLong(),
            width ?: 0,
            height ?: 0,
            src.original,
            src.large2x,
            src.large,
            src.medium,
            photographer ?: "",
            photographerUrl ?: ""
        )
    }
}
