/*
 * Turns a per-item key function into the index-based form, keyed on items[it].
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

class TemplatesGridKey(private val key: ((TemplateItemUIData) -> Any), private val items: List<TemplateItemUIData>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? {
    return key(items[it])
  }
}
