/*
 * Selects whether a trim operation targets video or audio.
 */
package com.ixnerex.fontly.ui.editor

enum class TrimMode {
    VIDEO, AUDIO
}
