/*
 * Sets up a dark look for both Compose Material libraries: Material 2 color palettes, a Material 3
 * dark color scheme, and a Material 3 typography. FontlyTheme nests a Material 2 theme inside the
 * Material 3 one, so components from either library read the dark colors. Its overload lets the
 * caller rewrite the Material 2 dark palette, but it sets up no Material 3 theme of its own.
 */
package com.ixnerex.fontly.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.ui.Dark4

private val DarkColorPalette = darkColors(
    primary = Rose,
    primaryVariant = Rose,
    secondary = Dark4,
    background = GeneralDark,
    surface = Dark2,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.White
)

private val LightColorPalette = lightColors(
    primary = Rose,
    primaryVariant = Rose,
    secondary = Color.White,
    background = Color.White,
    surface = WhiteAdditional,
    onPrimary = Color.White,
    onSecondary = GeneralDark,
    onBackground = GeneralDark
)

/**
 * Roles not set here, such as secondary or error, keep the darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Rose,
    onPrimary = Color.White,
    primaryContainer = Dark2,
    onPrimaryContainer = Color.White,
    background = GeneralDark,
    onBackground = Color.White,
    surface = Dark2,
    onSurface = Color.White
)

/**
 * Only bodyLarge is overridden, so every other text style keeps the Material 3 default.
 */
val TypographyM3 = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp
    )
)

@Composable
fun FontlyTheme(
    content: @Composable() () -> Unit
) {
    FontlyThemeM3 {
        MaterialTheme(
            colors = DarkColorPalette,
            typography = typography,
            shapes = Shapes,
            content = content
        )
    }
}

@Composable
fun FontlyTheme(
    modifyColors: (Colors) -> Colors,
    content: @Composable() () -> Unit
) {
    // modifyColors receives the dark palette and its result is used as is. For example, returning
    // colors.copy(primary = Color.Red) swaps only the primary color.
    MaterialTheme(
        colors = modifyColors(DarkColorPalette),
        typography = typography,
        shapes = Shapes,
        content = content
    )
}


@Composable
fun FontlyThemeM3(
    content: @Composable() () -> Unit
) {
    androidx.compose.material3.MaterialTheme(
        colorScheme = DarkColorScheme,
        typography = TypographyM3,
        content = content
    )
}
