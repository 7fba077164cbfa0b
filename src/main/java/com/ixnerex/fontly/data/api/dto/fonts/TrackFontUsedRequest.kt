/*
 * JSON body of the fonts/used POST: a type text and a font id.
 */
package com.ixnerex.fontly.data.api.dto.fonts

import kotlinx.serialization.Serializable

@Serializable
data class TrackFontUsedRequest(
    val type: String,
    val id: Int,
)
