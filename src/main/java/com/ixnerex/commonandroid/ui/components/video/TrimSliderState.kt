/*
 * The dragged handle is written through _activeHandle only from within the module and exposed
 * read-only as activeHandle.
 */
package com.ixnerex.commonandroid.ui.components.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** Which part of a trim frame the user is dragging. */
class TrimSliderState {
    enum class Handle { NONE, LEFT, RIGHT, CENTER }

    /**
     * Starts at NONE; internal visibility keeps writes inside this module.
     */
    internal val _activeHandle: MutableState<Handle> = mutableStateOf(Handle.NONE)
    val activeHandle: State<Handle> = _activeHandle
}

/** How a trim frame shows the play position: a line, or the played part filled. */
enum class TrimFrameProgressType { Line, Fill }
