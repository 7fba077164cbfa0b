/*
 * Closes the settings menu: each call passes false to writeShowSettingsMenu for the held state.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

internal class MainScreenHideSettingsMenu(
    private val showSettingsMenuState: MutableState<Boolean>,
) :
    Function0<Unit> {
    override fun invoke() {
        writeShowSettingsMenu(
            showSettingsMenuState,
            false
        )
    }
}
