package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial value factory for the header mode state.
internal object InitialHeaderState : () -> MutableState<HeaderMode> {
    /**
     * Each call creates a fresh state, so header mode starts at FONTS.
     */
    override fun invoke(): MutableState<HeaderMode> = mutableStateOf(HeaderMode.FONTS)
}
