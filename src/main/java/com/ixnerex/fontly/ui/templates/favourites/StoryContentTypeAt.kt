/*
 * Turns an item-to-content-type function into an index lookup over items; an out-of-range index
 * throws.
 */
package com.ixnerex.fontly.ui.templates.favourites

public class StoryContentTypeAt(
        private val contentType: (Any) -> Any?,
        private val items: List<Any>,
        ) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
