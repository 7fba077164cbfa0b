/*
 * Renders content with the current screen density but a font scale of 1, so sp text inside ignores
 * the system font size setting while dp sizes are unchanged.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun UnscaledFontContainer(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val unscaledFontDensity = Density(
        density = density.density, // Scaled density.
        fontScale = 1f // Remove the font scaling.
    )
    CompositionLocalProvider(LocalDensity provides unscaledFontDensity) {
        content()
    }
}
