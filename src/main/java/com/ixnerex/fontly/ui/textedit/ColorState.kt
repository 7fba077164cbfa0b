/*
 * Holds a gradient color and its opacity as Compose state, so composables reading either property
 * recompose when it is reassigned; the color defaults to red and opacity to 1.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garlero.engine.model.GradientColor

class ColorState(
    color: GradientColor = GradientColor(Color.Red.toArgb()),
    opacity: Float = 1f
) {
    var color by mutableStateOf(color)
    var opacity by mutableStateOf(opacity)
}
