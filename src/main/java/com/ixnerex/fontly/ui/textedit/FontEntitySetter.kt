/*
 * Suspending callback that stores the font it receives in the Compose state, replacing whatever
 * font was held before.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

import com.ixnerex.fontly.core.entity.FontEntity

private class FontEntitySetter(
    private val currentFontEntityState: MutableState<FontEntity?>,
) : suspend (FontEntity) -> Unit {
    override suspend fun invoke(font: FontEntity) {
        currentFontEntityState.value = font
    }
}
