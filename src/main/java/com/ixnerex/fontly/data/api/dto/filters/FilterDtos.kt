/*
 * JSON shapes for filter categories. Only a filter's id is required, a missing category id decodes
 * as null, and both the filters list and its items may be null.
 */
package com.ixnerex.fontly.data.api.dto.filters

import kotlinx.serialization.Serializable

/** A filter category with its filters. */
@Serializable
data class FilterCategoryDto(
    val id: Int? = null,
    val title: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val filters: List<FilterDto?>? = null,
)

@Serializable
data class FilterDto(
    val id: Int,
    val title: String = "",
    val fileAndroidUrl: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
