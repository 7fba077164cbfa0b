/*
 * Holds one decoded category entry; the created_at and updated_at JSON keys map to camelCase
 * properties, both kept as strings.
 */
package com.garlero.customtemplates.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCategoriesRespItem(
    @SerialName("created_at")
    val createdAt: String,
    val id: String,
    val name: String,
    val position: Int,
    @SerialName("updated_at")
    val updatedAt: String
)
