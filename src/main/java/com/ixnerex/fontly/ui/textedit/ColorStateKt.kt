/*
 * Remembers one ColorState per call site so its values survive recomposition.
 */
@file:JvmName("ColorStateKt")

package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garlero.engine.model.GradientColor

@Composable
fun rememberColorState(
    color: GradientColor = GradientColor(Color.Red.toArgb()),
    opacity: Float = 1f
) = remember {
    ColorState(color, opacity)
}
