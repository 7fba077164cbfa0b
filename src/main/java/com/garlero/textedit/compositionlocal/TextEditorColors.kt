/*
 * Carries the editor's panel colours through composition: code under a CompositionLocalProvider
 * for LocalTextEditorColors reads the provided set, and without a provider it gets the defaults.
 */
package com.garlero.textedit.compositionlocal

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of the text editor panels; the close and apply buttons default as in
 * TextEditorButtonsColors.
 */
data class TextEditorColors(
    val doneTextColor: Color = Color.White,
    val containerColor: Color = Color.Black,
    val configBackgroundColor: Color = Color.Black,
    val textStylesBorderColor: Color = Color.White,
    val closeButtonBackgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
    val applyButtonBackgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
)

/**
 * staticCompositionLocalOf does not track reads, so providing a new value recomposes the whole
 * provided subtree.
 */
val LocalTextEditorColors: ProvidableCompositionLocal<TextEditorColors> =
    staticCompositionLocalOf { TextEditorColors() }
