package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Opens the text-size slider.
 */
internal class TextSizeTabClick(private val mode: MutableState<ParamMode>) : () -> Unit {
    /**
     * Writing the shared state recomposes every tab that reads it, so only one shows as selected.
     */
    override fun invoke() {
        mode.value = ParamMode.TEXT_SIZE
    }
}
