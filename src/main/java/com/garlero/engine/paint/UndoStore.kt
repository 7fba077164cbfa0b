/*
 * Stack of bitmap snapshots for undo; each change reports whether any remain, which DoodleState
 * turns into Compose state.
 */
package com.garlero.engine.paint

import android.graphics.Bitmap

/**
 * The painting as it was before each stroke, newest last; onChanged hears whether there is one.
 */
class UndoStore(private val onChanged: (hasUndo: Boolean) -> Unit = {}) {

    private val states = ArrayList<Bitmap>()

    fun register(state: Bitmap) {
        states.add(state)
        onChanged(true)
    }

    // An empty stack pops null and still reports false.
    fun pop(): Bitmap? = states.removeLastOrNull().also { onChanged(states.isNotEmpty()) }

    fun reset() {
        states.clear()
        onChanged(false)
    }
}
