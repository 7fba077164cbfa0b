/*
 * Builds GoodSliderColors from its arguments. By default it uses the Material (not Material3)
 * theme's primary and onBackground colors.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GoodSliderDefaults {

    /**
     * The default values read MaterialTheme.colors, so this must be called during composition.
     */
    @Composable
    fun colors(mainColor: Color = MaterialTheme.colors.primary,
               tickColor: Color = MaterialTheme.colors.onBackground
    ): GoodSliderColors =
        GoodSliderColors(mainColor = mainColor, tickColor = tickColor)
}
