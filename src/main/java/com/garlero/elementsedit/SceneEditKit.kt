/*
 * Keeps color pickers, clip settings and bend controls in step with the selected scene element, in
 * both directions. LabelStickerSceneEditKit first derives typed views of the target. One effect
 * copies the element's current values into the shared states whenever the target changes. The
 * fireUpdate calls then pair each state value with a block that writes it back onto the matching
 * element. The smaller bind helpers only write from state to element, for colorable and borderable
 * elements.
 */
package com.garlero.elementsedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.StageBorderableElement
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.commonandroid.core.fireUpdate
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Composable
fun LabelStickerSceneEditKit(
    target: State<StageElement?>,
    additionalSettingsType: MutableState<AdditionalSettingsType>,
    labelColorState: ColorState,
    basicColorState: ColorState,
    stickerFillColorState: ColorState,
    clipConfigState: MutableState<ElementClipConfig>,
    bendState: MutableState<Float>,
) {
    val asText = remember {
        derivedStateOf { target.value as? StageLabel }
    }

    val asSticker = remember {
        derivedStateOf { target.value as? StageSticker }
    }

    val asCollage = remember {
        derivedStateOf {
            target.value as? CollageElement
        }
    }

    // Labels and stickers are excluded even if they are BasicStageElement, so this opacity path
    // only reaches other elements. Label and sticker opacity travels inside their fill colors
    // instead.
    val basic = remember {
        derivedStateOf {
            target.value.let { if (it is StageLabel || it is StageSticker) null else it as? BasicStageElement }
        }
    }

    LaunchedEffect(key1 = Unit) {
        // snapshotFlow emits the current value first. Dropping it keeps the effect's start from
        // rewriting the element's clip config with the same value.
        snapshotFlow { clipConfigState.value }.drop(1).onEach() { config ->
            asSticker.value?.clipConfig = config ?: ElementClipConfig(ClipType.NONE, 0f)
            // A collage takes the config exactly as emitted, with no NONE fallback.
            asCollage.value?.clipConfig = config
        }.collect()
    }

    LaunchedEffect(key1 = Unit) {
        // Any target that is not a BasicStageElement, including null, becomes null here and closes
        // the settings panel.
        snapshotFlow { target.value }.map { it as? BasicStageElement }.onEach { element ->
            when {
                element == null -> {
                    additionalSettingsType.value = AdditionalSettingsType.NONE
                    return@onEach
                }
                // Sticker and label are tested before the else branch, so only other element types
                // reach the basic handling.
                element is StageSticker -> {
                    stickerFillColorState.color = GradientColor(
                        element.fillColor.color,
                        element.fillColor.toColor
                    )

                    stickerFillColorState.opacity = element.fillColor.opacity

                    // Setting this re-emits through the clip flow above, which writes the same
                    // config back onto the sticker.
                    clipConfigState.value = element.clipConfig
                }

                element is StageLabel -> {
                    labelColorState.color = GradientColor(
                        element.fillColor.color,
                        element.fillColor.toColor
                    )
                    labelColorState.opacity = element.fillColor.opacity

                    // Only OPACITY or NONE stay open for a label. For example, a panel left open
                    // from a sticker is reset to NONE.
                    if (additionalSettingsType.value != AdditionalSettingsType.OPACITY &&
                        additionalSettingsType.value != AdditionalSettingsType.NONE
                    ) {
                        additionalSettingsType.value = AdditionalSettingsType.NONE
                    }
                }

                else -> {
                    // Basic elements have no fill color here, so the picker is cleared and only
                    // opacity and corner radius are mirrored. The radius travels as an
                    // ElementClipConfig with ClipType.NONE.
                    basicColorState.color = GradientColor(0, 0)

                    basicColorState.opacity = element.opacity

                    clipConfigState.value = ElementClipConfig(ClipType.NONE, element.roundedCornerRadius)
                }
            }
        }.collect()
    }

    fireUpdate(basicColorState.opacity) {
        basic.value?.opacity = it
    }

    fireUpdate(stickerFillColorState.color) {
        // The copy keeps the sticker's opacity and any other fill fields, changing only the two
        // gradient ends.
        asSticker.value?.also { sticker ->
            sticker.fillColor =
                sticker.fillColor.copy(color = it.color, toColor = it.toColor)
        }
    }

    fireUpdate(stickerFillColorState.opacity) {
        asSticker.value?.also { sticker ->
            sticker.fillColor =
                sticker.fillColor.copy(opacity = it)
        }
    }

    fireUpdate(labelColorState.opacity) {
        asText.value?.also { label ->
            label.fillColor =
                label.fillColor.copy(opacity = it)
        }
    }

    fireUpdate(labelColorState.color) {
        asText.value?.also { element ->
            element.fillColor =
                element.fillColor.copy(
                    color = it.color,
                    toColor = it.toColor
                )
        }
    }

    fireUpdate(bendState.value) {
        asText.value?.also { element ->
            element.curveFactor = it
        }
    }
}

/**
 * Each write rebuilds the whole color model from the incoming value plus the other current field.
 * A color change therefore keeps the current opacity, and an opacity change keeps the current
 * gradient.
 */
@Composable
fun bindColorToColorableElement(target: StageColorableElement, state: ColorState) {
    fireUpdate(value = state.color) {
        target.color = ElementColorModel(it.color, it.toColor, state.opacity)
    }
    fireUpdate(value = state.opacity) {
        target.color = ElementColorModel(state.color.color, state.color.toColor, it)
    }
}

/**
 * When the color equals GradientColor.noColor, the border opacity is forced to 0. For example,
 * state opacity 0.8 with noColor still writes 0f, so the border is fully transparent.
 */
@Composable
fun bindBorderColorToBorderableElement(target: StageBorderableElement, state: ColorState) {
    fireUpdate(value = state.color) {
        if (it != GradientColor.noColor) {
            target.borderColor = ElementColorModel(it.color, it.toColor, state.opacity)
        } else {
            target.borderColor = ElementColorModel(it.color, it.toColor, 0f)
        }
    }
    fireUpdate(value = state.opacity) {
        // This checks the current state color rather than the incoming opacity, so opacity edits
        // cannot make a noColor border visible.
        if (state.color != GradientColor.noColor) {
            target.borderColor = ElementColorModel(state.color.color, state.color.toColor,  it)
        } else {
            target.borderColor = ElementColorModel(state.color.color, state.color.toColor, 0f)
        }
    }
}

/**
 * Passes the width state's value straight through to borderWidth, with no clamping.
 */
@Composable
fun bindStrokeWidthToStrokeableElement(target: StageBorderableElement, widthState: State<Float>) {
    fireUpdate(value = widthState.value) {
        target.borderWidth = it
    }
}
