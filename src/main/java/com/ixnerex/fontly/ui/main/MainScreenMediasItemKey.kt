/*
 * Adapts a two-argument key function to a lookup of list keys by index.
 */
package com.ixnerex.fontly.ui.main

internal class MainScreenMediasItemKey(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
