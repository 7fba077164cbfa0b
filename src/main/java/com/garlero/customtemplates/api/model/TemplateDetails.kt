/*
 * Holds one template record that kotlinx.serialization decodes from JSON.
 */
package com.garlero.customtemplates.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any key, including created_at or updated_at, is
 * missing.
 */
@Serializable
data class TemplateDetails(
    @SerialName("created_at")
    val createdAt: String,
    val gif: String,
    val id: String,
    val meta: String,
    val order: Int,
    val original: String,
    val thumbnail: String,
    val title: String,
    @SerialName("updated_at")
    val updatedAt: String,
    val video: String
)
