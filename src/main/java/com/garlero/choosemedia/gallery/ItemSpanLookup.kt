/*
 * Maps a grid index to a span by passing the span scope and the item at that index to span. An
 * index outside items throws at the list lookup.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : ((LazyGridItemSpanScope, Int) -> GridItemSpan) {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
