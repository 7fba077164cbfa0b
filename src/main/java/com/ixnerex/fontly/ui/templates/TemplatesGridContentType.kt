/*
 * Turns a per-item content-type function into the index-based form by reading items[it];
 * out-of-range indexes throw.
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

class TemplatesGridContentType(private val contentType: ((TemplateItemUIData) -> Any?), private val items: List<TemplateItemUIData>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? {
    return contentType(items[it])
  }
}
