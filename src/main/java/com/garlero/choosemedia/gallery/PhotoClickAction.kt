/*
 * Click handler bound to one photo that reports the photo's fullUri and type to onPhotoClick.
 */
package com.garlero.choosemedia.gallery

import android.net.Uri

private class PhotoClickAction(
    private val onPhotoClick: (Uri, PhotoModelType) -> Unit,
    private val item: PhotoModel,
) : () -> Unit {

    override fun invoke() {
        onPhotoClick(item.fullUri, item.type)
    }
}
