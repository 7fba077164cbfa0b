/*
 * Renders the entry that clears the color as a swatch with a reset icon. Tapping it sets the
 * shared color state to the no-color value.
 */
package com.garlero.colorlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatColorReset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garlero.engine.model.GradientColor

internal class ColorListNoColorItem(
    private val colorState: ColorState,
    private val appearance: ColorsListAppearance,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ColorItem(
            color = GradientColor.noColor,
            borderColor = appearance.itemBorderColor,
            selected = colorState.color.color == 0,
            onClick = remember(colorState) { { colorState.color = GradientColor.noColor } },
            iconRes = appearance.iconSelectedResId,
            content = { Icon(Icons.Default.FormatColorReset, contentDescription = null) },
        )
    }
}
