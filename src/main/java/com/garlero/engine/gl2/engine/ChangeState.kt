package com.garlero.engine.gl2.engine

/**
 * A change the editor asks of one of the engine's clips, by clip id (see ClipControl.addChangeState).
 */
sealed class ChangeState {
    /**
     * The clip's video plays from startMs (its trim start) for durationMs.
     */
    data class VideoStartPosition(val startMs: Long, val durationMs: Long) : ChangeState()
}
