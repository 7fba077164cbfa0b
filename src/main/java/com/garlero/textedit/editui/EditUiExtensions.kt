/*
 * Measures the intrinsic sizes of a string in a given style, taking density and context from the
 * current composition, so it can only be invoked inside a composable.
 */
package com.garlero.textedit.editui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver

/**
 * A new font family resolver is created on every call instead of being reused.
 */
val calculateIntrinsics: @Composable (String, TextStyle) -> ParagraphIntrinsics = { text, style ->
    ParagraphIntrinsics(
        text = text,
        style = style,
        density = LocalDensity.current,
        fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
    )
}
