package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

/**
 * Selects the style tab.
 */
internal class StyleTabClick(private val selectedTab: MutableState<ColorTab>) : () -> Unit {
    /**
     * Replaces whatever tab was selected; the tabs share one state.
     */
    override fun invoke() {
        selectedTab.value = ColorTab.STYLE
    }
}
