/*
 * Resolves an index to its item's key through the supplied per-item key function.
 */
package com.garlero.colorlist

internal class ColorListKeyAt(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
