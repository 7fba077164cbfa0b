/*
 * Collects scroll targets from a flow. For each one, it logs the target, then jumps the grid so
 * that item is first, with zero offset.
 */
package com.garlero.choosemedia.gallery

import android.util.Log
import androidx.compose.foundation.lazy.grid.LazyGridState

private class ScrollToItemCollector(
    private val state: LazyGridState,
) : kotlinx.coroutines.flow.FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Log.d("bbb", "SelectPhotoScreenExt: scroll to $value")
        state.scrollToItem(value, 0)
    }
}
