/*
 * Maps a tab index to its content type via items[it].
 */
package com.ixnerex.fontly.ui.templates

class TemplatesTabsContentType(private val contentType: ((Tab) -> Any?), private val items: List<Tab>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? {
    return contentType(items[it])
  }
}
