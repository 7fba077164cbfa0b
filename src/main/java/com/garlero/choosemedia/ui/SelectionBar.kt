/*
 * Shows the picked slots in a full-width 170 dp container and passes the done action as its
 * trailing lambda. The two flags go to hasResourcesToDownload; when it returns true,
 * onDownloadResource(true) runs instead and nothing is delivered yet.
 */
package com.garlero.choosemedia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.garlero.choosemedia.multi.SelectedContainer

/**
 * The picked items at the bottom of the picker. Done either asks for the download (when any item
 * needs it) or delivers the items in slot order.
 */
@Composable
internal fun SelectionBar(
    selectedPhotos: MultiItemsWrapper,
    downloadWebImages: Boolean,
    downloadExternalGalleryMedia: Boolean,
    onResourceSelected: (List<MediaResource>) -> Unit,
    onDownloadResource: (Boolean) -> Unit,
) {
    SelectedContainer(
        Modifier
            .fillMaxWidth()
            .height(170.dp),
        selectedPhotos,
    ) {
        if (hasResourcesToDownload(selectedPhotos.list, downloadWebImages, downloadExternalGalleryMedia)) {
            onDownloadResource(true)
        } else {
            // Empty slots are included, as EmptyUrl entries.
            onResourceSelected(selectedPhotos.list.map { it.resource })
        }
    }
}
