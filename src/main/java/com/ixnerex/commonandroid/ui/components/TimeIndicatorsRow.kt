/*
 * Formats start, duration and end times as short second labels laid out across the full width.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Locale

/**
 * Start time on the left, the selected length in the middle and end time on the right, all in
 * seconds with one decimal.
 */
@Composable
fun TimeIndicatorsRow(
    modifier: Modifier = Modifier,
    startTime: Float,
    endTime: Float,
    duration: Float,
) {
    // SpaceBetween pins the first and last labels to the edges and puts equal gaps around the
    // middle one.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = secondsText(startTime), style = MaterialTheme.typography.caption)
        Text(text = secondsText(duration), style = MaterialTheme.typography.caption)
        Text(text = secondsText(endTime), style = MaterialTheme.typography.caption)
    }
}

/**
 * Locale.US keeps a dot as the decimal separator. For example, 12.34f gives "12.3s" and 0f gives
 * "0.0s".
 */
private fun secondsText(seconds: Float): String = String.format(Locale.US, "%.1fs", seconds)
