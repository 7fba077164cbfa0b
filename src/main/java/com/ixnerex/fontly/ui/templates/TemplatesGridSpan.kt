/*
 * Adapts a per-item span function to the grid's (scope, index) form, looking up items[it] and
 * passing the scope through unchanged.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

class TemplatesGridSpan(private val span: ((LazyGridItemSpanScope, TemplateItemUIData) -> GridItemSpan), private val items: List<TemplateItemUIData>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  override fun invoke(scope: LazyGridItemSpanScope, it: Int): GridItemSpan {
    return span(scope, items[it])
  }
}
