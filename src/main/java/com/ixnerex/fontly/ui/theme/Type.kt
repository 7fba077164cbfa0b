/*
 * Declares the app's fonts and the Material typography built on them. Any text style that sets no
 * family of its own falls back to the Roboto family. The Carter One family is not part of the
 * typography, so it must be set by name wherever it is wanted.
 */
package com.ixnerex.fontly.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.ixnerex.fontly.R

/**
 * Twelve faces, one for each weight from Thin to Black, each in upright and italic, so every
 * weight and style a text style asks for has its own file.
 */
val robotoFamily = FontFamily(
    Font(R.font.roboto_thin, FontWeight.Thin),
    Font(R.font.roboto_thinitalic, FontWeight.Thin, FontStyle.Italic),
    Font(R.font.roboto_light, FontWeight.Light),
    Font(R.font.roboto_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_mediumitalic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.roboto_bold, FontWeight.Bold),
    Font(R.font.roboto_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.roboto_black, FontWeight.Black),
    Font(R.font.roboto_blackitalic, FontWeight.Black, FontStyle.Italic)
)

/**
 * A single face with no weight or style given, so it is registered under the defaults.
 */
val carterOneFamily = FontFamily(Font(R.font.carter_one))

/**
 * Only the default family is set, so every style keeps Material's default sizes and weights.
 */
val typography = Typography(defaultFontFamily = robotoFamily)
