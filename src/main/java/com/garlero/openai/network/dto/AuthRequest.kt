package com.garlero.openai.network.dto

import kotlinx.serialization.Serializable

/**
 * The body of the backend's auth call: the device's ANDROID_ID.
 */
@Serializable
data class AuthRequest(
    val androidId: String
)
