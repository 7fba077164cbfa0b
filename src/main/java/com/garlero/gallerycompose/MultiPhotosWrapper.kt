/*
 * Keeps a fixed number of observable photo slots, with the selected URIs packed at the front in
 * selection order. chooseUri() toggles a URI: it appends the URI while there is room and replaces
 * the oldest one once every slot is taken.
 */
package com.garlero.gallerycompose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class MultiPhotosWrapper(private val count: Int) {

    val list: MutableList<MutableState<Uri>> = Array(count) { mutableStateOf<Uri>(Uri.EMPTY) }.toMutableList()

    /**
     * Recomputed whenever a slot's value changes; Uri.EMPTY marks a free slot.
     */
    val selectedCount: Int by derivedStateOf { list.count { it.value != Uri.EMPTY } }

    /**
     * Position of the first slot holding uri, or -1 if no slot does.
     */
    internal fun indexOf(uri: Uri): Int {
        var index = 0
        list.forEach {
            if (it.value == uri) return index
            index += 1
        }
        return -1
    }

    internal fun chooseUri(uri: Uri) {
        //check if selected
        val selectedIndex = list.indexOfFirst { it.value == uri }
        // Deselecting, e.g. [a, b, c] choosing a gives [b, c, empty], keeps the selected slots
        // packed at the front.
        if (selectedIndex != -1) {
            // clear the slot and move it to the end
            list[selectedIndex].value = Uri.EMPTY
            (list[selectedIndex] to list.removeAt(selectedIndex)).second.run{ list.add(this) }
        } else if (selectedCount < count) {
            // Because slots are packed, index selectedCount is always the first free one.
            if (list[selectedCount].value == Uri.EMPTY) list[selectedCount].value = uri
        } else {
            // all slots taken: reuse the oldest one
            list[0].value = uri
            // For example, a full [a, b, c] choosing d gives [b, c, d].
            list.removeAt(0).run { list.add(this) }
        }
    }
}
