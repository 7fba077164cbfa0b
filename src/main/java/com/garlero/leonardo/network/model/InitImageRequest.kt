/*
 * Serializable request body holding only a file extension string under the JSON key "extension".
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InitImageRequest(
    val extension: String
)
