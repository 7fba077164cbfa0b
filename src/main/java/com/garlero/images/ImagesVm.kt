package com.garlero.images

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * A searchable, paged grid of web images or videos.
 */
interface ImagesVm {
    val imagesPager: Flow<PagingData<MediaItem>>
    val query: State<TextFieldValue>
    fun setNewSearchText(text: TextFieldValue)
}

/**
 * One item of a grid: uri is the preview shown in the grid, fullUri the media picked; duration is
 * in seconds (0 for images); downloadTrackUrl is the link to call when the item is used, if any.
 */
data class MediaItem(
    val uri: Uri,
    val fullUri: Uri,
    val duration: Int = 0,
    val downloadTrackUrl: String? = null,
)
