package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

/**
 * Where to upload an init image: the presigned url, the form fields (a JSON string) and the
 * image's id.
 */
@Serializable
data class UploadInitImage(
    val id: String? = null,
    val url: String? = null,
    val fields: String? = null
)
