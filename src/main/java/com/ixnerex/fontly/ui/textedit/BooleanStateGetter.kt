/*
 * Wraps a Compose Boolean State as a function that reads its current value.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.State

internal class BooleanStateGetter(
    private val state: State<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
