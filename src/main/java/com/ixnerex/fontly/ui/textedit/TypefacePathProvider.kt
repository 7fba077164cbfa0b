/*
 * Returns the current typeface path from the Compose state each time it is invoked.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

private class TypefacePathProvider(
    private val typefacePathState: MutableState<String>,
) : () -> String {
    override fun invoke(): String = typefacePathState.value
}
