/*
 * Closes the add menu by passing false to writeShowAddMenu for the held state.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

internal class MainScreenHideAddMenu(
    private val showAddMenuState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        writeShowAddMenu(showAddMenuState, false)
    }
}
