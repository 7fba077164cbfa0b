/*
 * Builds a brush editing panel for a StageLabel. A row of three tabs sets a local mode, and a
 * fixed-height box below shows the control for that mode. The forms list loads the chosen path
 * into the label and adds the label to the stage if it is not already there. The size and spacing
 * sliders each keep a remembered value and hand it to fireUpdate, whose block writes it back to
 * the label. Every control reads the label through the shared labelState, so a null label means
 * defaults are shown and no label writes happen. When the panel leaves composition, the label
 * captured at entry has isEditing cleared.
 */
package com.garlero.elementsedit.labelbrush

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.elementsedit.R
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.garlero.textedit.FontSizeSlider
import com.ixnerex.commonandroid.core.fireUpdate
import com.ixnerex.commonandroid.ui.components.GoodSliderTitled

@Composable
fun BrushControls(
    modifier: Modifier = Modifier,
    labelState: State<StageLabel?>,
    stage: Stage
) {
    // Position in forms of the highlighted item, shared with FormsList; -1 matches no index, so
    // nothing is highlighted until the first click. It lives here rather than in FormsList, so it
    // survives switching tabs away from FORMS and back.
    val selected = remember { mutableStateOf(-1) }

    Column(modifier = modifier) {
        // The label being edited is captured when the controls appear
        DisposableEffect(Unit) {
            // Read once, because the Unit key never changes. If labelState later points to another
            // label, onDispose still clears isEditing on this first one, and nothing is cleared
            // when it was null.
            val label = labelState.value
            onDispose {
                label?.isEditing = false
            }
        }
        // Remembered here, so it resets to FORMS whenever BrushControls enters composition again.
        var mode by remember { mutableStateOf(SelectedMode.FORMS) }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            ControlTab(
                label = "Forms",
                selected = mode == SelectedMode.FORMS, onClick = {
                    mode = SelectedMode.FORMS
                })
            Spacer(Modifier.width(8.dp))
            ControlTab(
                label = "Size",
                selected = mode == SelectedMode.BRUSH, onClick = {
                    mode = SelectedMode.BRUSH
                })
            Spacer(Modifier.width(8.dp))
            ControlTab(
                label = "Spacing",
                selected = mode == SelectedMode.SPACING, onClick = {
                    mode = SelectedMode.SPACING
                })
        }
        // The fixed 70dp height keeps the panel the same size whichever control is shown below the
        // tabs.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
        ) {
            // A branch leaves composition when mode changes. SpacingTune and TextSize therefore
            // drop their remembered values and read them from the label again when shown.
            when (mode) {
                SelectedMode.FORMS -> FormsList(
                    modifier = Modifier.align(Alignment.Center),
                    selected = selected,
                    labelState = labelState, stage = stage
                )

                SelectedMode.BRUSH -> {
                    TextSize(labelState)
                }

                SelectedMode.ERASER -> FormsList(
                    selected = selected,
                    labelState = labelState, stage = stage
                )

                SelectedMode.SPACING -> {
                    SpacingTune(labelState)
                }
            }
        }
    }
}

@Composable
private fun SpacingTune(labelState: State<StageLabel?>) {
    // Taken from the label only when this composable enters composition; with no label it starts
    // at 0.
    val spacingState = remember { mutableStateOf(labelState.value?.letterSpacing ?: 0f) }
    // On each recomposition the current value goes to fireUpdate, whose block writes it to the
    // label's letterSpacing; the safe call skips the write when the label is null.
    spacingState.value.fireUpdate {
        labelState.value?.letterSpacing = it
    }
    // From -0.3 to 0.3 in 0.01 steps gives 61 positions. Each change sets spacingState, which
    // recomposes this function and reaches the fireUpdate call above.
    GoodSliderTitled(
        minDist = -0.3f,
        maxDist = 0.3f,
        step = 0.01f,
        initialValue = spacingState.value,
        title = "Spacing",
        valueChange = {
            spacingState.value = it
        },
    )
}


/**
 * Chooses which control BrushControls shows in the box under its tab row.
 */
enum class SelectedMode {
    FORMS, BRUSH, ERASER, SPACING
}

@Composable
fun TextSize(labelState: State<StageLabel?>) {
    // Starts from the label's textSize, or 128 with no label. FontSizeSlider receives the
    // MutableState itself rather than a value and a callback, and the current value flows to the
    // label through fireUpdate.
    val state = remember { mutableStateOf(labelState.value?.textSize ?: 128f) }
    state.value.fireUpdate {
        labelState.value?.textSize = it
    }
    FontSizeSlider(state)
}

@Composable
private fun FormsList(
    modifier: Modifier = Modifier,
    selected: MutableState<Int>,
    labelState: State<StageLabel?>,
    stage: Stage
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is kept by list position, not by model id. A click stores the index, then
        // passes the item's path to loadPath, turning an empty path into null.
        itemsIndexed(forms) { index, item ->
            LabelBrushItem(
                model = item,
                selected = selected.value == index,
                onItemClick = {
                    selected.value = index
                    labelState.value?.let { label ->
                        label.loadPath(item.path.takeIf { it.isNotEmpty() })
                        // The label joins the stage only on its first form pick; later picks just
                        // reload the path, so the label is never added twice.
                        if (!stage.labels().contains(label)) {
                            stage.labels().add(label)
                        }
                    }
                })
        }
    }
}

@Composable
private fun ControlTab(
    label: String = "Track",
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The first padding sits outside the clip and click area as a margin. The padding after
    // clickable widens the clipped, tappable area by 4dp around the text.
    Text(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(2.dp))
            .clickable { onClick() }
            .padding(4.dp),
        text = label,
        color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        fontSize = 15.sp, fontWeight = FontWeight.Bold
    )
}

/**
 * List order, not id, sets the indices FormsList stores in selected; here the ids run 0, 4, 1, 3,
 * 2, 5. Each path string is handed unchanged to StageLabel.loadPath when its item is clicked.
 */
private val forms = arrayListOf(
    LabelBrushModel(name = "Custom", id = 0),
    LabelBrushModel(
        R.drawable.ic_text_brush_heart,
        path = "M7.69555 0C3.08251 0 0 3.78764 0 8.00338C0 11.9587 2.24617 15.3768 4.99243 18.0752C7.7387 20.7729 11.0164 22.7728 13.2652 23.9332C13.4404 24.0223 13.6478 24.0223 13.823 23.9332C16.0719 22.7726 19.3495 20.7727 22.0957 18.0752C24.842 15.3773 27.0881 11.9589 27.0881 8.00338C27.0881 3.78759 24.0056 0 19.3926 0C16.6731 0 14.8667 1.38668 13.544 3.26094C12.2213 1.38663 10.4146 0 7.69533 0H7.69555ZM7.69555 1.23118C10.3325 1.23118 11.7776 2.54679 13.015 4.61733C13.126 4.80392 13.327 4.91816 13.5441 4.91816C13.7611 4.91816 13.9621 4.80393 14.0731 4.61733C15.3106 2.54701 16.7556 1.23118 19.3926 1.23118C23.3413 1.23118 25.8568 4.37316 25.8568 8.00327C25.8568 11.489 23.8443 14.622 21.2298 17.1896C18.7107 19.664 15.7006 21.5462 13.5442 22.6823C11.3875 21.5462 8.37738 19.6642 5.85851 17.1896C3.24411 14.6215 1.23151 11.4888 1.23151 8.00327C1.23151 4.37322 3.74696 1.23118 7.69577 1.23118H7.69555Z",
        id = 4
    ),
    LabelBrushModel(
        R.drawable.ic_text_brush_circle,
        path = "M188 94C188 145.915 145.915 188 94 188C42.0852 188 0 145.915 0 94C0 42.0852 42.0852 0 94 0C145.915 0 188 42.0852 188 94Z",
        id = 1
    ),
    LabelBrushModel(
        R.drawable.ic_text_brush_curvemany,
        path = "M1 1.03412C1 1.03412 2.22202 0.964965 3 1.03412C7.20758 1.40813 7.78327 6.78364 12 7.03412C16.8141 7.32008 17.6774 1.03412 22.5 1.03412C27.3226 1.03412 28.1774 7.03412 33 7.03412C37.8226 7.03412 38.6774 1.03412 43.5 1.03412C48.3226 1.03412 49.2008 7.50857 54 7.03412C58.1585 6.62301 58.3415 1.44526 62.5 1.03415C63.2773 0.957313 64.5 1.03415 64.5 1.03415",
        id = 3
    ),
    LabelBrushModel(
        R.drawable.ic_text_brush_curvedouble,
        path = "M1 1C1 1 6.5 10.5 18 10.5C29.5 10.5 35 1 46 1.5C57 2 64.5 10.5 64.5 10.5",
        id = 2
    ),
    LabelBrushModel(
        R.drawable.ic_text_brush_spiral,
        path = "M12.6797 9.979C12.6797 9.979 11.4722 9.94817 10.9403 10.1936C10.1474 10.5596 9.68476 11.6058 9.67969 12.479C9.67082 14.004 11.1576 14.8845 12.6797 14.979C14.609 15.0988 16.1797 13.479 16.6797 11.979C17.7276 8.83534 14.1797 5.479 10.6797 5.979C7.03252 6.50003 4.94886 9.86776 5.67773 13.4791C6.36551 16.887 9.20557 18.8046 12.6777 18.9791C16.6981 19.1812 19.6365 16.3676 20.6777 12.4791C22.1459 6.99624 17.3479 1.77754 11.6797 1.47905C5.60674 1.15924 0.776992 6.91095 1.17969 12.979C1.53637 18.3537 4.93121 21.7589 10.1777 22.9791C16.0489 24.3446 21.6911 21.9702 24.1777 16.4791C25.1577 14.3152 25.1777 10.4791 25.1777 10.4791",
        id = 5
    )
)

/**
 * Uses a null label and a new Stage, so taps and slider moves here change no label.
 */
@Composable
@Preview(device = "spec:width=392dp,height=851dp")
private fun prev() {
    Column() {
        BrushControls(labelState = remember { mutableStateOf<StageLabel?>(null) }, stage = Stage())
        TextSize(remember { mutableStateOf<StageLabel?>(null) })
        LabelBrushItem(
            model = LabelBrushModel(name = "Custom", path = "M 0 0 L 100 100"),
            selected = true,
            onItemClick = {}
        )
    }
}
