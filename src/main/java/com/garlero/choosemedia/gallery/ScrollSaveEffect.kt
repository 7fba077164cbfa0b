/*
 * When disposed, saves the grid's first visible index through vm.saveLastScroll. The save runs in
 * a GlobalScope coroutine, so it is not cancelled with the disposed composition. The index is read
 * only when that coroutine runs.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private class ScrollSaveEffect(
    private val vm: GalleryVM,
    private val state: LazyGridState,
) : androidx.compose.runtime.DisposableEffectResult {

    override fun dispose() {
        GlobalScope.launch {
            vm.saveLastScroll(state.firstVisibleItemIndex)
        }
    }
}
