/*
 * Finds a lazy-list key by passing the element at that index to key.
 */
package com.ixnerex.fontly.ui.templates.favourites

private class ItemKeyMapper(
  private val key: (Any?) -> Any,
  private val items: List<*>
) : (Int) -> Any {
  override fun invoke(index: Int) = key(items[index])
}
