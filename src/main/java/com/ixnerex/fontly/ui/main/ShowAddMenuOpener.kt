/*
 * Opens the add menu by setting its visibility state to true; repeated calls change nothing.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

private class ShowAddMenuOpener(
    private val showAddMenuState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddMenuState.value = true
    }
}
