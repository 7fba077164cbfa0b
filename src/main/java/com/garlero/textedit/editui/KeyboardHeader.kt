/*
 * Draws a full-width row of three equally weighted tabs for keyboard, fonts and style, on the
 * editor's configuration background color. The caller owns the header mode state; each tab is
 * shown selected when that state matches its mode. Tapping a tab writes its mode into the state
 * and then runs the matching callback.
 */
package com.garlero.textedit.editui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlero.textedit.R
import com.garlero.textedit.compositionlocal.LocalTextEditorColors
import com.garlero.textedit.editui.HeaderMode.FONTS
import com.garlero.textedit.editui.HeaderMode.KEYBOARD
import com.garlero.textedit.editui.HeaderMode.STYLE
import com.ixnerex.commonandroid.ui.components.TabButton
import com.ixnerex.localize.R.string.tab_fonts
import com.ixnerex.localize.R.string.tab_keyboard

@Composable
fun KeyboardHeader(
    modifier: Modifier = Modifier,
    state: MutableState<HeaderMode>,
    onKeyboardClick: () -> Unit = {},
    onFontsClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalTextEditorColors.current.configBackgroundColor),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        TabButton(
            Modifier.weight(1f),
            R.drawable.ic_keyboard,
            state.value == KEYBOARD,
            stringResource(tab_keyboard)
        ) {
            // The mode is set before the callback runs, so the callback already sees the new value
            // in state.
            state.value = KEYBOARD
            onKeyboardClick()
        }
        TabButton(
            Modifier.weight(1f),
            R.drawable.ic_fonts,
            state.value == FONTS,
            stringResource(tab_fonts)
        ) {
            state.value = FONTS
            onFontsClick()
        }
        // The label is looked up by its fully qualified string resource name.
        TabButton(
            Modifier.weight(1f),
            R.drawable.ic_tab_style,
            state.value == STYLE,
            stringResource(com.ixnerex.localize.R.string.style)
        ) {
            state.value = STYLE
            // The style tab shares the fonts callback
            onFontsClick()
        }
    }
}
