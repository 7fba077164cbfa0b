/*
 * Lazy-grid item content that draws the "new" placeholder with the captured modifier, text and
 * click callback.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Grid cell showing the "new" placeholder item. */
internal class TemplatesGridNewItem(private val modifier: Modifier, private val newPlaceHolderText: String, private val onNewClick: () -> Unit) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
    // If the masked changed bits equal 16 while the composer is skipping, the earlier output is
    // kept.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      NewContentItem(modifier, newPlaceHolderText, onNewClick, composer, 0, 0)
    }
  }
}
