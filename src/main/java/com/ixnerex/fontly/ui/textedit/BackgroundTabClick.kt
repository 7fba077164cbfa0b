package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Selects the background tab.
 */
internal class BackgroundTabClick(private val selectedTab: MutableState<ColorTab>) : () -> Unit {
    /**
     * Assigning the shared state switches the shown tab to BACKGROUND.
     */
    override fun invoke() {
        selectedTab.value = ColorTab.BACKGROUND
    }
}
