package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Selects the fill tab.
 */
internal class FillTabClick(private val selectedTab: MutableState<ColorTab>) : () -> Unit {
    /**
     * Selects FILL even when its label reads as opacity.
     */
    override fun invoke() {
        selectedTab.value = ColorTab.FILL
    }
}
