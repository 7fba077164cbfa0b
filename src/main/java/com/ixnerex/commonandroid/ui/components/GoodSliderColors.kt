/*
 * Holds the two slider colors, the main color and the tick color.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class GoodSliderColors(val mainColor: Color,
                            val tickColor: Color)
