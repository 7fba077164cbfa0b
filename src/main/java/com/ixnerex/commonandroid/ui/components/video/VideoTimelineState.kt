/*
 * State shared between loadFramesInto, which appends the bitmaps, and the strip that lays them
 * out.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The frames of a video strip: how many it shows ([realFrames]) and those loaded so far. */
class VideoTimelineState {
    /** Identifies this strip; loading restarts for a new state. */
    val key = Any()
    /**
     * Starts at 1 before the real count is known.
     */
    val realFrames: MutableState<Int> = mutableStateOf(1)
    val loadedFramesState: MutableState<List<Bitmap>> = mutableStateOf(emptyList())
}
