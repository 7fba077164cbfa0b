/*
 * Adapts an element-based span function to the index-based form that lazy grids call, looking up
 * items[index] on each call. An index outside the list throws.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** span mapper */
private class ItemSpanMapper(
  private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
  private val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  override fun invoke(
    scope: LazyGridItemSpanScope,
    index: Int
  ) = span(scope, items[index])
}
