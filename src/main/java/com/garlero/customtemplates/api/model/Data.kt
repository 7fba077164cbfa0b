/*
 * Holds one template record decoded with kotlinx.serialization, mapping the snake_case timestamp
 * keys onto camelCase properties.
 */
package com.garlero.customtemplates.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is missing; a missing categories or createdAt
 * becomes null, and a missing order becomes 0.
 */
@Serializable
data class Data(
    val gif: String,
    val id: String,
    val thumbnail: String,
    val title: String,
    val video: String,
    @SerialName("updated_at") val updatedAt: String,
    val categories: List<String>? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val order: Int = 0
)
