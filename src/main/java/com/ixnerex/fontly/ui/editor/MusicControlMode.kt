/*
 * Two-value editor mode, with a Boolean shortcut for each value.
 */
package com.ixnerex.fontly.ui.editor

internal enum class MusicControlMode {
    TRACK,
    TRIM;

    val isTrack get() = this == TRACK
    val isTrim get() = this == TRIM
}
