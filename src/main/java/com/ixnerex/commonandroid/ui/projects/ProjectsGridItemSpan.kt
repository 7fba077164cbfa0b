/*
 * Turns a per-item span function into an index-based one, passing the span scope through and
 * replacing the index with items[index].
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ProjectsGridItemSpan<T : Any>(
    private val span: Function2<LazyGridItemSpanScope?, T?, GridItemSpan>,
    private val items: List<T>
) : Function2<LazyGridItemSpanScope?, Int, GridItemSpan> {
    operator override fun invoke(p1: LazyGridItemSpanScope?, p2: Int): GridItemSpan {
        return span.invoke(p1, items.get(p2))
    }
}
