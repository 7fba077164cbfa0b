/*
 * Maps a tab index to its key via items[it].
 */
package com.ixnerex.fontly.ui.templates

class TemplatesTabsKey(private val key: ((Tab) -> Any), private val items: List<Tab>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? {
    return key(items[it])
  }
}
