/*
 * Looks up the item at an index and returns the content type that the per-item function gives it.
 */
package com.garlero.colorlist

internal class ColorListContentTypeAt2(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
