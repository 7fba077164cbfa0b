/*
 * Decodes a response whose uploadInitImage field is nullable, so a JSON null yields null here.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InitImageResponse(
    val uploadInitImage: UploadInitImage?
)
