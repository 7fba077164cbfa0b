/*
 * Parses colour texts into ARGB ints with Color.parseColor, which throws IllegalArgumentException
 * on a malformed text.
 */
package com.ixnerex.fontly.data.convert

import android.graphics.Color
import com.ixnerex.fontly.data.api.dto.colors.ColorDto
import com.ixnerex.fontly.data.db.colors.model.ColorEntity

fun ColorDto.toColorEntity() = ColorEntity(
    id = id,
    textColor = Color.parseColor(textColor),
    color = Color.parseColor(color),
    gradientEnd = gradientEnd?.let { Color.parseColor(it) },
)
