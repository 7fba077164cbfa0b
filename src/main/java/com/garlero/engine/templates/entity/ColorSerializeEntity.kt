/*
 * Holds a color as hex text, an optional second color, and an opacity.
 */
package com.garlero.engine.templates.entity

import kotlinx.serialization.Serializable

@Serializable
data class ColorSerializeEntity(
    val color: String, // "#AARRGGBB" hex format
    val toColor: String? = null,
    val opacity: Float = 1.0f
)
