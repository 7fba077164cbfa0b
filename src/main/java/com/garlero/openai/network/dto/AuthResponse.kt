package com.garlero.openai.network.dto

import kotlinx.serialization.Serializable

/**
 * The backend's auth answer: data is the token.
 */
@Serializable
data class AuthResponse(
    val data: String
)
