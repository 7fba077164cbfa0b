/*
 * Fetches FreeDownloadVM from Hilt for the composable's host view.
 */
package com.garlero.apphudbuy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

// Scoped to the view tree's owner, so every caller under it shares one instance.
@Composable
fun freeDownloadVm(): FreeDownloadVM {
    // Throws IllegalStateException when the view tree has no ViewModelStoreOwner set.
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    return hiltViewModel<FreeDownloadVM>(owner)
}
