/*
 * Carries the logo chooser's colours down the composition. LogoChooseFragment builds one from the
 * theme, and LogoEditScreen reads it.
 */
package com.garlero.chooselogo.fragments

import androidx.annotation.DrawableRes
import androidx.compose.material.SliderColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of the logo chooser (the `choose_logo` theme attributes) and its empty-list picture;
 * the opacity slider uses the default slider colours when [chooseLogoSliderColors] is null.
 */
data class ChooseLogoAppearance(
    val chooseLogoBG: Color,
    val chooseLogoHeaderBG: Color,
    val chooseLogoFooterBG: Color,
    val chooseLogoAccent: Color,
    val chooseLogoTextColor: Color,
    @DrawableRes val chooseLogoEmpty: Int,
    val chooseLogoSliderColors: SliderColors?,
)

/**
 * Reading it with no provider above throws IllegalStateException. Being static, a new value
 * recomposes everything below the provider.
 */
val LocalLogoAppearanceProvider = staticCompositionLocalOf<ChooseLogoAppearance> {
    error("No ChooseLogoAppearance provided")
}
