/*
 * Flips the settings menu by reading the held state and writing back its negation through
 * writeShowSettingsMenu.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

internal class MainScreenToggleSettingsMenu(
    private val showSettingsMenuState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        writeShowSettingsMenu(
            showSettingsMenuState,
            !readShowSettingsMenu(showSettingsMenuState)
        )
    }
}
