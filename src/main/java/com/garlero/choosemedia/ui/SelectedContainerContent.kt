/*
 * Shows the strip of selected items at full width and 170 dp high, and decides what happens when
 * SelectedContainer runs its trailing lambda. The selected resources are either handed straight to
 * onResourceSelected or flagged as needing a download first, via the shared downloadResource
 * state.
 */
package com.garlero.choosemedia.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.garlero.choosemedia.multi.SelectedContainer

@OptIn(ExperimentalAnimationApi::class)
private class SelectedContainerContent(
    private val selectedPhotos: MultiItemsWrapper,
    private val downloadWebImages: Boolean,
    private val downloadExternalGalleryMedia: Boolean,
    private val onResourceSelected: (List<MediaResource>) -> Unit,
    private val downloadResource: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        SelectedContainer(
            Modifier
                .fillMaxWidth()
                .height(170.dp),
            selectedPhotos,
        ) {
            // The check receives both download flags. When it passes, only downloadResource is set
            // to true, so onResourceSelected is not called on this path. Otherwise every selected
            // item's resource is passed on, in list order.
            if (selectedPhotos.list.hasResourcesToDownload(
                    downloadWebImages,
                    downloadExternalGalleryMedia
                )
            ) {
                downloadResource.value = true
            } else {
                onResourceSelected(
                    selectedPhotos.list.map { it.resource})
            }
        }
    }
}
