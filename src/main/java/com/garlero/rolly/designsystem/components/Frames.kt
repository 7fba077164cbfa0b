/*
 * Modifier extensions outline content with a 1dp border with 4dp rounded corners, then inset it
 * with padding. Because the border comes first in the chain, it sits outside the padding rather
 * than hugging the content.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.flatFrame(
    color: Color = MaterialTheme.colorScheme.primaryContainer,
    values: PaddingValues = PaddingValues(horizontal = 16.dp)
): Modifier {
    return this
        .border(1.dp, color, RoundedCornerShape(4.dp))
        .padding(values)
}

@Composable
fun Modifier.flatFrame(onClick: () -> Unit): Modifier {
    // In the clickable variant, clipping before clickable keeps the press ripple inside the
    // rounded outline, and padding last makes the whole padded area respond to taps.
    return this
        .border(1.dp, MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
        .clip(RoundedCornerShape(4.dp))
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp)
}
