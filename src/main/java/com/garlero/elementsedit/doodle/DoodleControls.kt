/*
 * Builds the doodle panel as three stacked parts: a horizontal list of plain colour swatches, a
 * brush-size slider, and a row with cancel, the brush-kind tabs and save. Every control writes
 * straight into DoodleState's state holders, so whatever reads that state sees the change without
 * a callback; only onApply and onCancel go back to the caller.
 */
package com.garlero.elementsedit.doodle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.engine.model.GradientColor
import com.garlero.engine.paint.compose.DoodleState
import com.ixnerex.commonandroid.ui.components.GoodSliderTitled
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.localize.R

/**
 * The doodle's brush panel: colour, brush size and kind, and cancel / apply.
 */
@Composable
fun DoodleControls(
    doodleState: DoodleState,
    onApply: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only non-gradient presets are listed, since the brush state holds one colour int. A
            // swatch shows as selected when its first colour equals the brush colour, so two
            // presets sharing a colour would both show selected, and a 2dp primary border marks
            // them.
            items(GradientColor.colors.filter { !it.isGradient() }) { color ->
                val selected = doodleState.colorState.value == color.color
                Row(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(color.color))
                        .border(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colors.primary else Color.Gray, CircleShape)
                        .clickable { doodleState.colorState.value = color.color }
                ) {}
            }
        }
        // Sizes run from 2 to 100 in steps of 1 and are stored as Int, so a value of 12.0 is kept
        // as 12 and labelled 12px.
        GoodSliderTitled(
            minDist = 2f,
            maxDist = 100f,
            step = 1f,
            initialValue = doodleState.brushSizeState.value.toFloat(),
            title = stringResource(R.string.brush),
            formatValue = { "${it.toInt()}px" },
            valueChange = { doodleState.brushSizeState.value = it.toInt() }
        )
        // SpaceBetween puts cancel at the start, save at the end, and the brush tabs with equal
        // gaps between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Cancel only calls onCancel; colour, size and brush already written into DoodleState
            // are not reset here.
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One tab per brush kind in declaration order; the title lowercases the constant's
                // name and capitalises its first letter, so a constant ABC shows as Abc.
                DoodleState.BrushDescriptor.entries.forEach { brush ->
                    RoundedTab(
                        iconResId = -1,
                        title = brush.name.lowercase().replaceFirstChar { it.uppercase() },
                        selected = doodleState.brushDescriptorState.value == brush,
                        onClick = { doodleState.brushDescriptorState.value = brush }
                    )
                }
            }
            TextButton(onClick = onApply) { Text(stringResource(R.string.btn_save)) }
        }
    }
}
