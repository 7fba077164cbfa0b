/*
 * Renders one plain gradient-color row of a lazy list as a swatch. The swatch is selected when it
 * equals the color held in the shared color state.
 */
package com.garlero.colorlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garlero.engine.model.GradientColor

internal class ColorListColorItem(
    private val items: List<Any?>,
    private val appearance: ColorsListAppearance,
    private val colorState: ColorState,
    private val onColorClick: (GradientColor) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indices given to this renderer must hold a GradientColor, or the cast throws.
        val item = items[index] as GradientColor
        ColorItem(
            color = item,
            borderColor = appearance.itemBorderColor,
            selected = item == colorState.color,
            onClick = ColorListItemClick(onColorClick, item),
            iconRes = appearance.iconSelectedResId,
        )
    }
}
