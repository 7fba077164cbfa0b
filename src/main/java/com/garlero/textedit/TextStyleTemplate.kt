/*
 * Holds the colors and numeric settings for a text's font, background, stroke and shadow; every
 * field except the font color defaults to no color or zero.
 */
package com.garlero.textedit

import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor

data class TextStyleTemplate(
    val fontColor: ColorState,
    val backgroundColor: ColorState = ColorState(GradientColor.noColor),
    val strokeColor: ColorState = ColorState(GradientColor.noColor),
    val strokeWidth: Float = 0f,
    val shadowColor: ColorState = ColorState(GradientColor.noColor),
    val shadowAngle: Float = 0f,
    val shadowDistance: Float = 0f,
    val shadowBlur: Float = 0f
)
