/*
 * Gives a grid item a span equal to the grid's maxLineSpan, whatever the item, so it takes a whole
 * line; in a 3-column grid that is 3.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/*
 * -- UNITS --
 * 1. FullLineSpan
 */

private object FullLineSpan : (LazyGridItemSpanScope, TemplateItemUIData) -> GridItemSpan {
  
  override fun invoke(
    scope: LazyGridItemSpanScope,
    item: TemplateItemUIData
  ) = GridItemSpan(scope.maxLineSpan)
  
}
