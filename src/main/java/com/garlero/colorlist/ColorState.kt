/*
 * Holds a colour list's chosen colour and opacity as Compose snapshot state, so composables that
 * read them recompose when either changes. rememberColorState keeps one instance per call site,
 * and the extensions give the first colour as an ARGB int with or without the opacity.
 */
package com.garlero.colorlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garlero.engine.model.GradientColor

/**
 * The colour chosen in a colour list and its opacity, both snapshot state.
 */
class ColorState(
    color: GradientColor = GradientColor(Color.Red.toArgb()),
    opacity: Float = 1f
) {
    var color by mutableStateOf(color)
    var opacity by mutableStateOf(opacity)

    // The opacity the list keeps when switching to another preset; see ColorList.
    val gradientAlpha: Float
        get() = if (color.isGradient()) 1f - opacity else opacity

    // The first colour with the state's opacity, as a Compose colour.
    val composeColor: Color
        get() = Color(color.color).copy(alpha = opacity)
}

/**
 * remember has no keys, so argument values passed on later recompositions are ignored; the first
 * colour and opacity stay until the call leaves composition.
 */
@Composable
fun rememberColorState(
    color: GradientColor = GradientColor(Color.Red.toArgb()),
    opacity: Float = 1f
): ColorState = remember {
    ColorState(color, opacity)
}

// The first colour without the state's opacity.
fun ColorState.colorValue(): Int = color.color

// The first colour with the state's opacity in its alpha channel.
fun ColorState.colorWithAlpha(): Int = Color(color.color).copy(alpha = opacity).toArgb()
