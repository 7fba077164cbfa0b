/*
 * Renders one entry of a lazy row of colour swatches. Each swatch is a vertical gradient of the
 * given size, shown as selected when it equals currentColor. Tapping it scrolls the row to the
 * swatch and then reports the colour through onColorSelected.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainScreenColorsItemContent(
    private val items: List<com.garlero.engine.model.GradientColor>, private val itemSize: androidx.compose.ui.unit.Dp,
    private val currentColor: com.garlero.engine.model.GradientColor, private val coroutineScope: CoroutineScope,
    private val stateRow: androidx.compose.foundation.lazy.LazyListState, private val onColorSelected: (com.garlero.engine.model.GradientColor) -> Unit
) {
    @androidx.compose.runtime.Composable
    fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val color = items[index]
        // A plain colour still gets a two-stop list with the same colour twice, so the swatch is a
        // flat fill. A gradient with a null toColor falls back to color.
        val colors = if (color.isGradient()) {
            arrayListOf(Color(color.color), Color(color.toColor ?: color.color))
        } else {
            arrayListOf(Color(color.color), Color(color.color))
        }
        MainScreenColorItem(
            Modifier.size(itemSize),
            Brush.verticalGradient(colors),
            color == currentColor
        ) {
            // The callback runs only after animateScrollToItem returns, so the row settles on the
            // tapped swatch before the selection is reported.
            coroutineScope.launch {
                stateRow.animateScrollToItem(index)
                onColorSelected(color)
            }
        }
    }
}
