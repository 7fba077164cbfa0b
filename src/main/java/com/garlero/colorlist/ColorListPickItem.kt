/*
 * Renders the entry that opens color picking as a swatch with an eyedropper icon. It is never
 * shown as selected, and taps go to the supplied pick callback.
 */
package com.garlero.colorlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Colorize
import androidx.compose.runtime.Composable
import com.garlero.engine.model.GradientColor

internal class ColorListPickItem(
    private val appearance: ColorsListAppearance,
    private val onColorPickClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ColorItem(
            color = GradientColor.noColor,
            borderColor = appearance.itemBorderColor,
            selected = false,
            iconRes = appearance.iconSelectedResId,
            content = { Icon(Icons.Default.Colorize, contentDescription = null) },
            onClick = onColorPickClick,
        )
    }
}
