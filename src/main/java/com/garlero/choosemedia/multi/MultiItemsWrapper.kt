/*
 * A fixed list of count slots backed by a Compose snapshot list, so composables reading list or
 * selectedCount recompose on each change. Removal always refills, so the size stays count.
 */
package com.garlero.choosemedia.multi

import androidx.compose.runtime.mutableStateListOf
import com.garlero.choosemedia.ui.MediaResource

/** One slot of a multi-pick; an empty slot has the key "null". */
data class MediaItemWrapper(val key: String, val resource: MediaResource)

/**
 * The slots of a pick of up to [count] items. Choosing a picked item again takes it out. With
 * [keepOrder] a removed item leaves its slot empty, so the others keep their places; without it
 * the items after it move up.
 */
class MultiItemsWrapper(val count: Int, private val keepOrder: Boolean = false) {
    var strictCount = false

    /**
     * Starts all empty; with a count of 0 every new item is refused.
     */
    private val items = mutableStateListOf<MediaItemWrapper>().apply { repeat(count) { add(empty()) } }

    val list: List<MediaItemWrapper> get() = items

    val selectedCount: Int get() = items.count { it.key != EMPTY_KEY }

    fun indexOf(key: String): Int = items.indexOfFirst { it.key == key }

    /** False when the item is new and every slot is taken. */
    fun chooseItem(key: String, resource: MediaResource): Boolean {
        // A key already present is removed, not added twice, and still reports true.
        if (indexOf(key) > -1) {
            remove(key)
            return true
        }
        // New items take the first empty slot, e.g. with keepOrder and slots A, empty, C the next
        // goes to slot 1.
        val free = indexOf(EMPTY_KEY)
        if (free == -1) return false
        items[free] = MediaItemWrapper(key, resource)
        return true
    }

    fun remove(key: String) {
        val index = indexOf(key)
        if (index == -1) return
        if (keepOrder) {
            items[index] = empty()
        } else {
            items.removeAt(index)
            items.add(empty())
        }
    }

    private fun empty() = MediaItemWrapper(EMPTY_KEY, MediaResource.EmptyUrl())

    private companion object {
        const val EMPTY_KEY = "null"
    }
}
