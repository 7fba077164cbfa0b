package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Colors of ValueSlider, provided through LocalSliderAppearance.
 */
data class SliderAppearance(
    val sliderActiveColor: Color = Color.White,
    val sliderBackgroundColor: Color = Color.DarkGray,
    val sliderBorderColor: Color = Color.Transparent,
    val sliderContentColor: Color = Color.White,
)
