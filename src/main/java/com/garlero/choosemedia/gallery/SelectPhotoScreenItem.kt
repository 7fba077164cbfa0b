package com.garlero.choosemedia.gallery

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.ixnerex.commonandroid.ui.components.GifBadge
import com.ixnerex.commonandroid.ui.components.PhotoItem

/**
 * One cell of the gallery grid: the item (when the filter keeps it) with the caller's overlay; a
 * tap while the grid is not scrolling picks it.
 */
@Composable
fun SelectPhotoScreenItem(
    photo: PhotoModel,
    filter: (Uri) -> Boolean,
    aspectRatio: Float,
    padding: Dp,
    state: LazyGridState,
    onPhotoClick: (Uri, PhotoModelType) -> Unit,
    overlay: @Composable (Uri) -> Unit,
) {
    if (!filter(photo.fullUri)) return
    Box(
        Modifier
            .aspectRatio(aspectRatio)
            .clickable(enabled = !state.isScrollInProgress) { onPhotoClick(photo.fullUri, photo.type) }
    ) {
        PhotoItem(Modifier.fillMaxSize(), photo.fullUri, overlay)
        if (photo.type == PhotoModelType.GIF) {
            GifBadge(Modifier.align(Alignment.BottomCenter).padding(bottom = padding))
        }
    }
}
