/*
 * JSON shapes for effects and their categories. Only id is required; absent titles and URLs decode
 * as empty strings, and absent dates as null.
 */
package com.ixnerex.fontly.data.api.dto.effects

import kotlinx.serialization.Serializable

@Serializable
data class EffectCategoryDto(
    val id: Int,
    val title: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
)

/** The effects of one category. */
@Serializable
data class GetEffectsForCategoryResp(val effects: List<EffectDto?>? = null)

@Serializable
data class EffectDto(
    val id: Int,
    val title: String = "",
    val squareImageUrl: String = "",
    val storyImageUrl: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
