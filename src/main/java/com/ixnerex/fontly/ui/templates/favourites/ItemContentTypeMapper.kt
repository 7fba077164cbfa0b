/*
 * Turns an index-based content type lookup into one on the list element at that index.
 */
package com.ixnerex.fontly.ui.templates.favourites

private class ItemContentTypeMapper(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>
) : (Int) -> Any? {
  override fun invoke(index: Int) = contentType(items[index])
}
