/*
 * Carries three theme colours to the GIF picker through a composition local, and the chip and
 * search-field colours just return one of the three.
 */
package com.garlero.choosesticker.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The GIF picker's colours, given by the app's theme.
 */
data class GiphyAttributes(
    val backgroundColor: Color,
    val dividerColor: Color,
    val selectedColor: Color,
) {
    val chipsNotSelectedBorderColor: Color get() = dividerColor
    val chipsSelectedBackGroundColor: Color get() = selectedColor
    val searchTextFieldColor: Color get() = backgroundColor
}

/**
 * Screens with no provider get a black background, gray dividers and a white selection.
 */
val LocalGiphyAttributes = staticCompositionLocalOf {
    GiphyAttributes(backgroundColor = Color.Black, dividerColor = Color.Gray, selectedColor = Color.White)
}
