/*
 * Shows a background colour picker. GradientColor.colors is split by isGradient() into two titled
 * horizontal rows, one for gradients and one for solid colours. Each entry becomes a rounded 80 by
 * 142 dp swatch. Tapping a swatch passes that GradientColor unchanged up through onColorSelected.
 */
package com.garlero.choosemedia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlero.engine.model.GradientColor
import com.ixnerex.backgrounds.ui.TitledBackgroundsRow
import com.ixnerex.localize.R

@Composable
fun BackgroundColors(onColorSelected: (GradientColor) -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two filters are exact complements, so every colour in GradientColor.colors shows up
        // in exactly one of the two rows.
        TitledBackgroundsRow(
            stringResource(R.string.gradient),
            content = {
                BackgroundColorRow(GradientColor.colors.filter { it.isGradient() }, onColorSelected)
            }
        )
        TitledBackgroundsRow(
            stringResource(R.string.background_row_solid),
            content = {
                BackgroundColorRow(GradientColor.colors.filter { !it.isGradient() }, onColorSelected)
            }
        )
    }
}

@Composable
private fun BackgroundColorRow(colors: List<GradientColor>, onColorSelected: (GradientColor) -> Unit = {}) {
    // The 16 dp start padding insets only the first swatch, and spacedBy adds 8 dp between
    // neighbours, with none after the last.
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(colors) { color ->
            BackgroundColorItem(color = color, onColorSelected)
        }
    }
}

@Composable
@Preview
internal fun BackgroundColorItem(
    color: GradientColor = GradientColor(Color.Blue.toArgb()),
    onColorSelected: (GradientColor) -> Unit = {}
) {
    // Both branches below extend this shared modifier, so solid and gradient swatches get the same
    // size, click handling, clipping and border. The border uses the same 8 dp shape as the clip,
    // so it follows the rounded corners.
    val modifier: Modifier = Modifier.size(80.dp, 142.dp).clickable { onColorSelected(color) }
        .clip(shape = RoundedCornerShape(8.dp))
        .border(1.dp, color = Color(0x4DFFFFFF), shape = RoundedCornerShape(8.dp))
    Box(
        if (color.isGradient()) modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(color.color),
                        Color(color.toColor ?: 0)
                    )
                )
            ) else
            modifier.background(Color(color.color))
    )
}

/**
 * Supplies only a title, so the row is drawn with the default content of TitledBackgroundsRow.
 */
@Composable
@Preview
private fun TitledBackgroundRow() {
    TitledBackgroundsRow(
        title = "sadsasfsafsafadsaaf"
    )
}
