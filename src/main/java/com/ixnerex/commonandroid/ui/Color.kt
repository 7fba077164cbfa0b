/*
 * Top-level Compose colours shared across screens; each literal is ARGB with full alpha, so every
 * colour is opaque.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.ui.graphics.Color

val dark = Color(0xFF0F0F1A)
val dark2 = Color(0xFF18182E)
val Dark3 = Color(0xFF222238)
val Dark4 = Color(0xFF2B2B45)
val dark5 = Color(0xFF35354F)
val gray1 = Color(0xFF8E8E93)
val Black1 = Color(0xFF0A0A0A)
val Violet1 = Color(0xFF7B61FF)
val BorderGray2 = Color(0xFF3C3C43)
