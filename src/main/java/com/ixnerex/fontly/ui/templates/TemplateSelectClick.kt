/*
 * Click handler that hands its captured template item to the selection callback.
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

internal class TemplateSelectClick(private val onTemplateSelected: (TemplateItemUIData) -> Unit, private val item: TemplateItemUIData) : () -> Unit {
  override fun invoke() {
    onTemplateSelected(item)
  }
}
