/*
 * Adapts a two-argument key function to an index-only lookup by fetching items[index] first.
 */
package com.ixnerex.fontly.ui.main

internal class TabItemKey(
    val key: (index: Int, item: Any) -> Any,
    val items: Array<out Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
