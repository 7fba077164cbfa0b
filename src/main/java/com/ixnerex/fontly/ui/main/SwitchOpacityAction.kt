/*
 * Click handler that replaces the settings type with the result of switch(OPACITY), read from and
 * written back to one state.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

internal class SwitchOpacityAction(
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType>
):  () -> Unit {
    override fun invoke() {
        additionalSettingsTypeState.value =
            additionalSettingsTypeState.value.switch(
                AdditionalSettingsType.OPACITY
            )
    }
}
