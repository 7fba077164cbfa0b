package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/** Passes the item to the selection callback. */
internal class TemplateItemClick(
  private val onTemplateItemSelected: (TemplateItemUIData) -> Unit,
  private val item: TemplateItemUIData,
) : () -> Unit {
  
  /**
   * Binds one item to the shared callback, so a no-argument click reports which item it came from.
   */
  override fun invoke() = onTemplateItemSelected(item)
  
}
