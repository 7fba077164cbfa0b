/*
 * Click handler that hands its captured template item to the remove callback.
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

internal class TemplateRemoveClick(private val onRemoveTemplateClick: (TemplateItemUIData) -> Unit, private val item: TemplateItemUIData) : () -> Unit {
  override fun invoke() {
    onRemoveTemplateClick(item)
  }
}
