/*
 * Pushes values from editor controls onto a StageLabel during composition. The composable
 * setLabelParams takes one state holder per label property. For each one it hands the current
 * value to fireUpdate, together with a block that writes that value onto the label. Color values
 * are copied so that the untouched half of a color setting is kept. Size, spacing, stroke-width
 * and alignment writes are followed by stage.centrate, while color, shadow and border writes are
 * not. Padding, back offset and corner radius come from the CanvasState rather than from their own
 * state holders.
 */
package com.garlero.textedit.editui

import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.garlero.colorlist.ColorState
import com.garlero.engine.scene.PaddingValues
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.shadow.ShadowConfig
import com.ixnerex.commonandroid.core.fireUpdate
import com.ixnerex.commonandroid.ui.components.CanvasState

@Composable
fun setLabelParams(
    label: StageLabel?,
    stage: Stage,
    fillColorState: ColorState,
    strokeColorState: ColorState,
    backgroundColorState: ColorState,
    textSizeState: State<Float>,
    letterSpacingState: State<Float>,
    lineSpacingState: State<Int>,
    strokeWidthState: State<Float>,
    alignState: State<Paint.Align>,
    shadowState: State<ShadowConfig>,
    borderColorState: ColorState,
    borderWidthState: State<Float>,
    canvasState: CanvasState,
) {
    // With no label, nothing is written and no fireUpdate calls are made in this composition.
    if (label != null)
    {
        // Color and opacity of one ColorState go through separate calls, and each copies the
        // current fill color, replacing only its own fields. A color change therefore keeps the
        // opacity, and an opacity change keeps color and toColor.
        fireUpdate(fillColorState.color) { newVal ->
            label.fillColor = label.fillColor.copy(color = newVal.color, toColor = newVal.toColor)
        }

        fireUpdate(fillColorState.opacity) { newVal ->
            label.fillColor = label.fillColor.copy(opacity = newVal)
        }

        fireUpdate(strokeColorState.color) { newVal ->
            label.strokeColor = label.strokeColor.copy(color = newVal.color, toColor = newVal.toColor)
        }

        fireUpdate(strokeColorState.opacity) { newVal ->
            label.strokeColor = label.strokeColor.copy(opacity = newVal)
        }

        fireUpdate(backgroundColorState.color) { newVal ->
            label.backgroundColor = label.backgroundColor.copy(color = newVal.color, toColor = newVal.toColor)
        }

        fireUpdate(backgroundColorState.opacity) { newVal ->
            label.backgroundColor = label.backgroundColor.copy(opacity = newVal)
        }

        // Reading State.value here subscribes this composable to the state, so a new text size
        // causes recomposition and this call runs again with the new value. The write is followed
        // by stage.centrate, as for the four settings below.
        fireUpdate(textSizeState.value) { newVal ->
            label.textSize = newVal
            stage.centrate(label)
        }

        fireUpdate(letterSpacingState.value) { newVal ->
            label.letterSpacing = newVal
            stage.centrate(label)
        }

        fireUpdate(lineSpacingState.value) { newVal ->
            label.lineinterval = newVal
            stage.centrate(label)
        }

        fireUpdate(strokeWidthState.value) { newVal ->
            label.strokeWidth = newVal
            stage.centrate(label)
        }

        fireUpdate(alignState.value) { newVal ->
            label.textAlign = newVal
            stage.centrate(label)
        }

        // Shadow and border settings are written without a stage.centrate call.
        fireUpdate(shadowState.value) { newVal ->
            label.shadowConfig = newVal
        }

        fireUpdate(borderColorState.color) { newVal ->
            label.borderColor = label.borderColor.copy(color = newVal.color, toColor = newVal.toColor)
        }

        fireUpdate(borderColorState.opacity) { newVal ->
            label.borderColor = label.borderColor.copy(opacity = newVal)
        }

        fireUpdate(borderWidthState.value) { newVal ->
            label.borderWidth = newVal
        }

        // Padding and offset follow the canvas size and position
        val padding = remember { derivedStateOf { PaddingValues(canvasState.width, canvasState.height, canvasState.width, canvasState.height) }}
        val offset = remember { derivedStateOf { Offset(canvasState.offsetX, canvasState.offsetY) }}
        // Padding passes the canvas width as its first and third arguments and the height as its
        // second and fourth. derivedStateOf gives readers a new value only when the built
        // PaddingValues or Offset differs from the previous one.
        fireUpdate(padding.value) { newVal ->
            label.extraPadding = newVal
        }

        fireUpdate(offset.value) { newVal ->
            label.backOffset = newVal
        }

        // Corner radius is read directly from canvasState, with no derived state around it.
        fireUpdate(canvasState.cornerRadius) { newsVal ->
            label.cornerRadius = newsVal
        }
    }
}
