/*
 * Shows a background color picker. The shared GradientColor.colors list is split by isGradient
 * into a gradient row and a solid row. Each row is a titled horizontal LazyRow of fixed-size
 * swatches. Every swatch passes its GradientColor to the same onColorSelected callback, which does
 * nothing by default.
 */
package com.ixnerex.fontly.ui.background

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.engine.model.GradientColor
import com.ixnerex.backgrounds.ui.TitledBackgroundsRow
import com.ixnerex.fontly.R

@Composable
fun BackgroundColors(
    onColorSelected: (GradientColor) -> Unit = {}
) {
    Column {
        TitledBackgroundsRow(title = stringResource(R.string.background_row_gradient)) {
            // The two filters are complementary, so each color appears in exactly one of the two
            // rows, in its original list order.
            BackgroundColorRow(
                colors = GradientColor.colors.filter { it.isGradient() },
                onColorSelected = onColorSelected,
            )
        }

        TitledBackgroundsRow(title = stringResource(R.string.background_row_solid)) {
            BackgroundColorRow(
                colors = GradientColor.colors.filter { !it.isGradient() },
                onColorSelected = onColorSelected,
            )
        }
    }
}

@Composable
fun BackgroundColorRow(
    colors: List<GradientColor>,
    onColorSelected: (GradientColor) -> Unit = {},
) {
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(colors) { color ->
            BackgroundColorItem(color, onColorSelected)
        }
    }
}

@Composable
fun BackgroundColorItem(
    color: GradientColor = GradientColor(color = 0xFF0000FF.toInt()),
    onColorSelected: (GradientColor) -> Unit = {},
) {
    // Because clickable comes before clip, the touch area is the whole 80 by 142 dp rectangle,
    // while clip rounds only the border and background drawn after it.
    val itemModifier = Modifier
        .size(80.dp, 142.dp)
        .clickable { onColorSelected(color) }
        .clip(RoundedCornerShape(8.dp))
        .border(width = 1.dp, color = Color(0x4DFFFFFF), shape = RoundedCornerShape(8.dp))
        .then(
            if (color.isGradient()) {
                Modifier.background(
                    Brush.verticalGradient(
                        listOf(
                            Color(color = color.color),
                            Color(color = color.toColor ?: 0),
                        )
                    )
                )
            } else {
                Modifier.background(Color(color = color.color))
            }
        )

    Box(modifier = itemModifier)
}

/**
 * Shows the shared titled row with placeholder text and passes it no swatch content.
 */
@Composable
fun TitledBackgroundsRowPreview() {
    TitledBackgroundsRow(
        title = "sadsasfsafsafadsaaf",
        true
    )
}
