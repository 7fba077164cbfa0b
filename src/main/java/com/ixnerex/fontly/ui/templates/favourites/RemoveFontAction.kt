/*
 * Binds one item so that invoking the action asks the font view model to remove the custom font
 * with that item's id.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

internal class RemoveFontAction(
  private val fontVM: FontsVM,
  private val item: TemplateItemUIData
) : () -> Unit {
  
  override fun invoke() {
    fontVM.removeCustomFont(item.id)
  }

}
