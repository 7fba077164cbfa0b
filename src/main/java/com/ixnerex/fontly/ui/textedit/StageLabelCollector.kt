/*
 * For each label emitted, the collector fills the fill, stroke and background color states from
 * the label's start color, end color and opacity. It then sets the size, spacing, stroke width and
 * alignment states, resets the text field to the label's source text and records the typeface
 * path. Last, it adds the label to the stage.
 */
package com.ixnerex.fontly.ui.textedit

import android.graphics.Paint
import android.view.Gravity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.text.StageLabel

import kotlinx.coroutines.flow.FlowCollector

// Loads an edited label into the editor states and places it on the stage
private class StageLabelCollector(
    private val fillColorState: ColorState,
    private val strokeColorState: ColorState,
    private val backgroundColorState: ColorState,
    private val textSizeState: MutableState<Float>,
    private val letterSpacingState: MutableState<Float>,
    private val lineSpacingState: MutableState<Int>,
    private val strokeWidthState: MutableState<Float>,
    private val alignState: MutableState<Paint.Align>,
    private val targetState: MutableState<StageElement?>,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val typefacePathState: MutableState<String>,
    private val stageState: MutableState<Stage>,
) : FlowCollector<StageLabel> {
    override suspend fun emit(value: StageLabel) {
        // The target is a new StageLabel filled by copyFrom, while the emitted label itself is
        // what gets added to the stage below, so the two are separate objects.
        targetState.value = StageLabel().apply {
            copyFrom(value)
        }

        val fillColor = value.fillColor
        fillColorState.apply {
            color = GradientColor(
                fillColor.color,
                fillColor.toColor,
            )
            this.opacity = fillColor.opacity
        }

        val strokeColor = value.strokeColor
        strokeColorState.apply {
            color = GradientColor(
                strokeColor.color,
                strokeColor.toColor,
            )
            this.opacity = strokeColor.opacity
        }

        val backgroundColor = value.backgroundColor
        backgroundColorState.apply {
            color = GradientColor(
                backgroundColor.color,
                backgroundColor.toColor,
            )
            this.opacity = backgroundColor.opacity
        }

        textSizeState.value = value.textSize
        letterSpacingState.value = value.letterSpacing
        lineSpacingState.value = value.lineinterval
        strokeWidthState.value = value.strokeWidth
        alignState.value = value.textAlign
        // copy keeps the field's other properties and puts the cursor after the last character;
        // for a textOrigin of "Hi" the selection is TextRange(2).
        textFieldValueState.value = textFieldValueState.value.copy(
            text = value.textOrigin,
            selection = TextRange(value.textOrigin.length),
        )
        typefacePathState.value = value.typeFacePath

        // This runs last, after every editor state is filled, and places the label with centered
        // layout params.
        stageState.value.addElement(value, LayoutParams(Gravity.CENTER))
    }
}
