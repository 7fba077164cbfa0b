/*
 * Wraps ImagesAndVideos around the Hilt-provided Unsplash view model with the Unsplash search
 * hint, adding a trailing callback that the Pexels wrappers lack.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.images.unsplash.UnsplashVm
import com.ixnerex.commonandroid.ui.components.ImageAction
import com.ixnerex.localize.R

@Composable
fun UnsplashImages(
    onAction: (ImageAction, String, Uri) -> Unit = { _, _, _ ->  },
    enabled: Boolean = false,
    spacing: Dp = 10.dp,
    filter: (Uri) -> Boolean = { false },
    content: @Composable (Uri) -> Unit = { _ ->  },
) {
    val vm = hiltViewModel<UnsplashVm>()
    // The trailing lambda hands each value it receives to trackDownloaded on this same view model.
    ImagesAndVideos(vm, onAction, enabled, spacing, R.string.search_unsplash_hint, content, filter) { vm.trackDownloaded(it) }
}
