package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Opens the line-spacing slider.
 */
internal class LineSpacingTabClick(private val mode: MutableState<ParamMode>) : () -> Unit {
    /**
     * The line-spacing tab maps to HEIGHT, not a separate line-spacing mode.
     */
    override fun invoke() {
        mode.value = ParamMode.HEIGHT
    }
}
