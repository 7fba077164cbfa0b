/*
 * Enumerates the editor's media panel states: none, music or trim.
 */
package com.ixnerex.fontly.ui.editor

enum class MediaPanelMode {
    NONE, MUSIC, TRIM
}
