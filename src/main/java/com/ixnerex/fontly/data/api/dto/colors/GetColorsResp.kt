/*
 * Mirrors the colours JSON. Every wrapper level is nullable with a null default, so a missing data
 * or results key decodes as null instead of failing.
 */
package com.ixnerex.fontly.data.api.dto.colors

import kotlinx.serialization.Serializable

/** The colours list: data.results holds the colours. */
@Serializable
data class GetColorsResp(val data: GetColorsData? = null)

@Serializable
data class GetColorsData(val results: List<ColorDto>? = null)

/** Colours are "#RRGGBB" or "#AARRGGBB" texts; gradientEnd is absent for a plain colour. */
@Serializable
data class ColorDto(
    val id: Int,
    val textColor: String,
    val color: String,
    val gradientEnd: String? = null,
)
