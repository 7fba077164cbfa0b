/*
 * Binds one gradient color to a no-argument click callback that hands it to the color handler.
 */
package com.garlero.colorlist

import com.garlero.engine.model.GradientColor

internal class ColorListItemClick(
    private val onColorClick: (GradientColor) -> Unit,
    private val item: GradientColor,
) : () -> Unit {
    override operator fun invoke() {
        onColorClick(item)
    }
}
