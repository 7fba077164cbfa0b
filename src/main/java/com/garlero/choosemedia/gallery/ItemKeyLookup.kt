/*
 * Maps a grid index to the key computed from the item at that position.
 */
package com.garlero.choosemedia.gallery

private class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : ((Int) -> Any?) {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
