/*
 * Reads the rating count and the average rating of the lookup results; the null defaults let
 * missing keys decode.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AppstoreResponse(
    val results: List<AppstoreResult>? = null,
)

@Serializable
data class AppstoreResult(
    val userRatingCount: Int? = null,
    val averageUserRating: Double? = null,
)
