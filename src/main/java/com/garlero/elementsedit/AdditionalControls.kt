/*
 * Renders the editing panel for one extra setting of the selected stage element, choosing a set of
 * controls by AdditionalSettingsType. Colour, opacity, clip and bend controls edit state objects
 * the caller passes in and owns. Brush, mask and duration are handed to other composables or to
 * caller-supplied content. Border colour, stroke width and collage spacing keep their own
 * remembered state, keyed on stage.target and seeded from the element. On each composition that
 * state is handed back to bind helpers or fireUpdate. ColorableElementConfig does the same for an
 * element's fill colour, and formatSize formats the pixel readouts.
 */
package com.garlero.elementsedit

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorListContainer
import com.garlero.colorlist.ColorState
import com.garlero.elementsedit.labelbrush.BrushControls
import com.garlero.elementsedit.mask.MaskControl
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageBorderableElement
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.commonandroid.core.fireUpdate
import com.ixnerex.commonandroid.ui.components.GoodSlider
import com.ixnerex.localize.R

/**
 * The modifier is applied to the outer container of every branch except DURATION. Any type without
 * a branch reaches the else case and draws nothing.
 */
@Composable
fun AdditionalControls(
    modifier: Modifier = Modifier,
    type: AdditionalSettingsType,
    colorState: ColorState,
    clipConfigState: MutableState<ElementClipConfig>,
    bendState: MutableState<Float>,
    isLabel: Boolean = false,
    labelState: State<StageLabel?>,
    stage: Stage,
    pickImage: (onSuccess: (Uri) -> Unit) -> Unit = {},
    durationContent: @Composable () -> Unit = {}
)  {
    when (type) {
        AdditionalSettingsType.COLOR -> {
            Box(
                modifier = modifier,
            ) {
                ColorListContainer(
                    modifier = Modifier.align(Alignment.Center),
                    colors = GradientColor.colors,
                    colorState = colorState,
                    hideToggle = false
                )
            }
        }
        // The slider writes straight into the shared colorState, covering 0 to 1 in steps of 0.01.
        // The label truncates the percentage, so an opacity of 0.456 shows as 45%.
        AdditionalSettingsType.OPACITY -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                GoodSlider(
                    initialValue = colorState.opacity,
                    valueChange = { colorState.opacity = it },
                    minDist = 0f,
                    maxDist = 1f,
                    step = .01f
                )
                Text(
                    text = "${(colorState.opacity * 100).toInt()}%",
                    style = MaterialTheme.typography.body2
                )
            }
        }
        AdditionalSettingsType.CLIP -> {
            Box(modifier = modifier) {
                ClipConfigControls(
                    clipConfigState = clipConfigState,
                    isLabel
                )
            }
        }
        // Bend runs from -1 to 1 in steps of 0.025, and the label scales it by 50. So -1 shows
        // -50, and 0.025 shows 1, because 1.25 is truncated toward zero.
        AdditionalSettingsType.BEND -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                GoodSlider(
                    initialValue = bendState.value,
                    valueChange = { bendState.value = it },
                    minDist = -1f,
                    maxDist = 1f,
                    step = .025f
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "${stringResource(R.string.radius)}: ${(bendState.value * 50).toInt()}",
                    style = MaterialTheme.typography.body2
                )
            }
        }
        AdditionalSettingsType.BRUSH -> {
            BrushControls(
                modifier = modifier,
                labelState = labelState,
                stage = stage
            )
        }
        // When labelState holds null, the picker gets an empty path. A mask chosen then is not
        // stored, because the setter goes through a safe call.
        AdditionalSettingsType.MASK -> {
            MaskControl(
                modifier = modifier,
                maskUri = labelState.value?.shaderBitmapPath ?: "",
                onMaskSelected = { labelState.value?.shaderBitmapPath = it },
                launchPicker = pickImage
            )
        }
        // The modifier is not passed on here, so the caller's content controls its own layout.
        AdditionalSettingsType.DURATION -> {
            durationContent.invoke()
        }
        AdditionalSettingsType.COLORABLE -> {
            // stage.target is read again on each composition. A target that is not
            // StageColorableElement draws nothing for this type.
            val target = stage.target
            if (target is StageColorableElement) ColorableElementConfig(
                modifier = modifier,
                target = target,
            )
        }
        AdditionalSettingsType.BORDERABLE -> {
            // Keyed on stage.target, so the colour is read again from stage.target whenever the
            // target changes. A non-borderable target
            // leaves the GradientColor(0) defaults.
            val borderColor = remember(stage.target) {
                ColorState(GradientColor(0)).apply {
                    (stage.target as? StageBorderableElement)?.let { el ->
                        val color = el.borderColor
                        this.color = GradientColor(color.color, color.toColor)
                        // Opacity is copied separately from the colour endpoints, because the
                        // ColorState holds it apart from the GradientColor.
                        this.opacity = color.opacity
                    }
                }
            }

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ColorListContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    colors = GradientColor.colors,
                    colorState = borderColor,
                    hideToggle = false
                )
                // This slider and the colour list above edit the same remembered ColorState, so
                // both feed the one binding below.
                GoodSlider(
                    modifier = Modifier.fillMaxWidth(),
                    initialValue = borderColor.opacity,
                    valueChange = { borderColor.opacity = it },
                    minDist = 0f,
                    maxDist = 1f,
                    step = .01f
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "${stringResource(R.string.opacity)}: ${(borderColor.opacity * 100).toInt()}%",
                    style = MaterialTheme.typography.body2
                )
            }

            (stage.target as? StageBorderableElement)?.let {
                // The binding runs on every composition of this branch, after the controls. It
                // runs only for borderable targets, so the default state made for any other target
                // is never bound.
                bindBorderColorToBorderableElement(it, borderColor)
            }
        }
        AdditionalSettingsType.STROKEABLE -> {
            // Keyed on stage.target: seeded from the target's borderWidth, or 0 when the target is
            // not borderable.
            val strokeWidth = remember(stage.target) { mutableStateOf(
                (stage.target as? StageBorderableElement)?.borderWidth ?: 0f) }

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The border width runs from 0 to 50 in half steps.
                GoodSlider(
                    modifier = Modifier.fillMaxWidth(),
                    initialValue = strokeWidth.value,
                    minDist = 0f,
                    maxDist = 50f,
                    step = .5f,
                    valueChange = { strokeWidth.value = it }
                )
                Spacer(Modifier.height(2.dp))
                // formatSize gives one decimal, so a width of 12.5 reads "12.5 px" and 3 reads
                // "3.0 px".
                Text(
                    text = "${stringResource(R.string.tool_border)}: ${strokeWidth.value.formatSize()} px",
                    style = MaterialTheme.typography.body2
                )
            }

            (stage.target as? StageBorderableElement)?.let {
                // As with the border colour, the width state is bound only when the current target
                // is borderable, on each composition.
                bindStrokeWidthToStrokeableElement(it, strokeWidth)
            }
        }
        AdditionalSettingsType.COLLAGE_SPACING -> {
            // The target is cached per stage.target and is null for anything that is not a
            // CollageElement. In that case the slider still draws, seeded at 0, but its value is
            // written nowhere.
            val target = remember(stage.target) { stage.target as? CollageElement }
            // Keyed on the target, like the target above, so the slider is seeded again when the
            // target changes.
            val strokeWidth = remember(target) { mutableStateOf(
                target?.borderWidth ?: 0f) }

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Spacing reuses the collage's borderWidth, with a wider range than the stroke
                // slider: 0 to 250.
                GoodSlider(
                    modifier = Modifier.fillMaxWidth(),
                    initialValue = strokeWidth.value,
                    minDist = 0f,
                    maxDist = 250f,
                    step = .5f,
                    valueChange = { strokeWidth.value = it }
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "${stringResource(R.string.spacing)}: ${strokeWidth.value.formatSize()} px",
                    style = MaterialTheme.typography.body2
                )
                // fireUpdate is called with the current value on each composition of this column.
                // It receives a lambda that writes borderWidth; with a null target, the safe call
                // skips the write.
                strokeWidth.value.fireUpdate {
                    target?.borderWidth = it
                }
            }
        }
        else -> {}
    }
}


/**
 * Shows a colour list and an opacity slider for a colourable element's fill. It then hands the
 * edited state to bindColorToColorableElement.
 */
@Composable
fun ColorableElementConfig(
    modifier: Modifier = Modifier,
    target: StageColorableElement,
) {
    // Seeded from target.color again whenever target changes; later changes to the element's
    // colour are not read back here.
    val elementColor = remember(target) {
        ColorState(GradientColor(0)).apply {
            val color = target.color
            this.color = GradientColor(color.color, color.toColor)
            this.opacity = color.opacity
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ColorListContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            colors = GradientColor.colors,
            colorState = elementColor,
            hideToggle = false
        )
        GoodSlider(
            modifier = Modifier.fillMaxWidth(),
            initialValue = elementColor.opacity,
            valueChange = { elementColor.opacity = it },
            minDist = 0f,
            maxDist = 1f,
            step = .01f
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = "${stringResource(R.string.opacity)}: ${(elementColor.opacity * 100).toInt()}%",
            style = MaterialTheme.typography.body2
        )
    }
    // This runs on every composition, after the controls, with the state remembered for this
    // target.
    bindColorToColorableElement(target, elementColor)
}

/**
 * Formats to one decimal with String.format's default locale. So 12.0 gives "12.0", and locales
 * that use a decimal comma give "12,0".
 */
fun Float.formatSize(): String {
    return String.format("%.1f", this)
}
