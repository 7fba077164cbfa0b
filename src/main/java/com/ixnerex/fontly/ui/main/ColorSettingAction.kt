/*
 * Click handler that replaces the shared settings-type state with the result of calling switch on
 * it with COLOR.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

class ColorSettingAction(
    private val additionalSettingsType: MutableState<AdditionalSettingsType>,
) : () -> Unit {
    override fun invoke() {
        additionalSettingsType.value =
            additionalSettingsType.value.switch(AdditionalSettingsType.COLOR)
    }
}
