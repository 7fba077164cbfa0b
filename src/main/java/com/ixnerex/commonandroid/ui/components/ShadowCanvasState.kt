/*
 * Holds editable shadow and background-box settings as Compose float state, so composables that
 * read a field recompose when it is set. The remember helpers keep one instance per call site
 * across recompositions.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A text shadow being edited: blur radius, distance from the text and the angle it falls at, in
 * degrees.
 */
class ShadowState {
    /**
     * Every field starts at 0, so a new state has no blur, no distance and no angle.
     */
    var blurRadius by mutableFloatStateOf(0f)
    var distance by mutableFloatStateOf(0f)
    var angle by mutableFloatStateOf(0f)
}

/**
 * The box drawn behind a text: its size, corner radius and offset from the text.
 */
class CanvasState {
    var width by mutableFloatStateOf(0f)
    var height by mutableFloatStateOf(0f)
    var cornerRadius by mutableFloatStateOf(0f)
    var offsetX by mutableFloatStateOf(0f)
    var offsetY by mutableFloatStateOf(0f)
}

@Composable
fun rememberShadowState(): ShadowState = remember { ShadowState() }

@Composable
fun rememberCanvasState(): CanvasState = remember { CanvasState() }
