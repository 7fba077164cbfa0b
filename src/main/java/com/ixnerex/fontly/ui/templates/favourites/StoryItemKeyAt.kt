/*
 * Turns an item-to-key function into an index lookup over items; an out-of-range index throws.
 */
package com.ixnerex.fontly.ui.templates.favourites

public class StoryItemKeyAt(
        private val key: (Any) -> Any?,
        private val items: List<Any>,
        ) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
