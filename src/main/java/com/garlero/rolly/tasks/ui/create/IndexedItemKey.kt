/*
 * Maps a list index to a key by passing the index and its item to key.
 */
package com.garlero.rolly.tasks.ui.create

internal class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
