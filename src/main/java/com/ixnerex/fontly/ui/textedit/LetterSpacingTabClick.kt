package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Opens the letter-spacing slider.
 */
internal class LetterSpacingTabClick(private val mode: MutableState<ParamMode>) : () -> Unit {
    /**
     * Shares mode with the other tabs; SPACING deselects text size and line spacing.
     */
    override fun invoke() {
        mode.value = ParamMode.SPACING
    }
}
