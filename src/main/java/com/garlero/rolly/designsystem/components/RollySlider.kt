/*
 * Stacks a medium title, a small description and a Material 3 slider in one column; the caller's
 * modifier applies to the column.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A slider under its label and description; it only reports moves, the caller holds the value.
 */
@Composable
fun RollySlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    label: String,
    description: String,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    Column(modifier = modifier) {
        Text(text = label, style = MaterialTheme.typography.titleMedium)
        Text(text = description, style = MaterialTheme.typography.bodySmall)
        // No steps and no onValueChangeFinished are passed, so movement is continuous and every
        // change is reported.
        Slider(value = value, onValueChange = onValueChange, valueRange = valueRange)
    }
}
