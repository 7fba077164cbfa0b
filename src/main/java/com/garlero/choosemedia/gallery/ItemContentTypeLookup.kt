/*
 * Maps a grid index to the content type of the item at that position.
 */
package com.garlero.choosemedia.gallery

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : ((Int) -> Any?) {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
