/*
 * Draws the editor's options panel and picks its content from the header mode. In STYLE mode it
 * passes the caller's color, canvas, border, shadow, spacing, interval, stroke and alignment
 * states to StyleContainer. In FONTS mode it passes the current font, the callbacks and the font
 * list flags to FontContainer. The panel owns only the style sub-mode state. All other state
 * belongs to the caller, which keeps one source of truth for the editor's settings.
 */
package com.garlero.textedit.editui

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorState
import com.garlero.textedit.FontContainer
import com.garlero.textedit.ParamMode
import com.garlero.textedit.StyleContainer
import com.garlero.textedit.compositionlocal.LocalTextEditorColors
import com.ixnerex.commonandroid.compose.rememberSaveableAcrossLaunch
import com.ixnerex.commonandroid.ui.components.CanvasState
import com.ixnerex.commonandroid.ui.components.ShadowState
import com.ixnerex.fontly.core.entity.FontEntity
import java.io.File

val OPTIONS_CONTENT_HEIGHT = 280.dp

@Composable
fun OptionsContent(
    modifier: Modifier = Modifier,
    mode: HeaderMode,
    fillColorState: ColorState,
    strokeColorState: ColorState,
    backgroundColorState: ColorState,
    canvasState: CanvasState,
    borderColorState: ColorState,
    borderWidthState: MutableState<Float>,
    shadowColorState: ColorState,
    shadowState: ShadowState,
    letterSpacingState: MutableState<Float>,
    lineIntervalState: MutableState<Int>,
    strokeWidthState: MutableState<Float>,
    alignState: MutableState<Paint.Align>,
    onAction: ((() -> Unit) -> Unit) = {},
    onNewFont: (File, Boolean) -> Unit,
    onClose: () -> Unit = {},
    enabled: Boolean = false,
    currentFontEntity: FontEntity,
    showFontList: Boolean,
    useSystemFonts: Boolean = false,
    text: String = ""
) {
    // This state is created above the when, so it stays alive while FONTS or KEYBOARD is shown,
    // and switching back to STYLE keeps the last sub-mode. The init lambda supplies
    // ParamMode.COLORS as the starting value.
    val state = rememberSaveableAcrossLaunch("bodo", key = "mode", init = {
        mutableStateOf(ParamMode.COLORS)
    })
    // The background comes from the editor color scheme in the composition local, so the panel
    // follows whatever colors the surrounding editor provides.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalTextEditorColors.current.configBackgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        when (mode) {
            // After the modifier every argument is positional. Stroke, line interval and letter
            // spacing come in a different order than in this function's own parameters, so adding
            // or moving a StyleContainer parameter means checking each position.
            HeaderMode.STYLE -> StyleContainer(
                modifier = Modifier.fillMaxWidth(),
                state,
                fillColorState,
                backgroundColorState,
                canvasState,
                borderColorState,
                borderWidthState,
                strokeColorState,
                strokeWidthState,
                shadowColorState,
                shadowState,
                lineIntervalState,
                letterSpacingState,
                alignState,
                enabled
            )
            HeaderMode.FONTS -> FontContainer(
                Modifier.fillMaxWidth(),
                currentFontEntity,
                onAction,
                onNewFont,
                onClose,
                showFontList,
                useSystemFonts,
                text
            )
            // Keyboard mode adds no content, so the Box shows only its background, at whatever
            // height the caller's modifier gives it.
            HeaderMode.KEYBOARD -> {}
        }

    }
}
