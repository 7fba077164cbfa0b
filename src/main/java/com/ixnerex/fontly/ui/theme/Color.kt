/*
 * Holds the color constants that the other theme values in this package reuse.
 */
package com.ixnerex.fontly.ui.theme

import androidx.compose.ui.graphics.Color

val GeneralDark = Color(0xFF05051D)
val Dark2 = Color(0xFF18182E)
val Rose = Color(0xFFFF0099)
val Yellow = Color(0xFFFFEC40)
/**
 * Alpha comes first, so 0x4D (77 of 255) gives white at about 30 percent opacity.
 */
val White_30 = Color(0x4DFFFFFF)
val WhiteAdditional = Color(0xFFF9F9F9)
