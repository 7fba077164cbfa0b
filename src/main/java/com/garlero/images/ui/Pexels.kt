/*
 * Two search composables that differ only in the view model they obtain through Hilt: one for
 * images and one for videos. Each passes that view model to ImagesAndVideos, along with its
 * callbacks, enabled flag, spacing and the shared Pexels search hint string.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.images.pexels.PexelsImagesVm
import com.garlero.images.pexels.PexelsVideoVm
import com.ixnerex.commonandroid.ui.components.ImageAction
import com.ixnerex.localize.R

@Composable
fun PexelsImages(
    onAction: (ImageAction, String, Uri) -> Unit = { _, _, _ ->  },
    enabled: Boolean = false,
    spacing: Dp = 10.dp,
    content: @Composable (Uri) -> Unit = { _ ->  },
    filter: (Uri) -> Boolean = { false },
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses it rather than creating a new one.
    val vm = hiltViewModel<PexelsImagesVm>()
    ImagesAndVideos(vm, onAction, enabled, spacing, R.string.search_pexels_hint, content, filter)
}

@Composable
fun PexelsVideos(
    onAction: (ImageAction, String, Uri) -> Unit = { _, _, _ ->  },
    enabled: Boolean = false,
    spacing: Dp = 10.dp,
    content: @Composable (Uri) -> Unit = { _ -> },
    filter: (Uri) -> Boolean = { false },
) {
    val vm = hiltViewModel<PexelsVideoVm>()
    ImagesAndVideos(vm, onAction, enabled, spacing, R.string.search_pexels_hint, content, filter)
}
