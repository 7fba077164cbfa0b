/*
 * Gives a lazy-grid item the span of the whole line, so it fills its row.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object TemplatesGridSpan: (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
