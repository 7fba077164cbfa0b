/*
 * Retrofit service with a single POST to the relative auth endpoint, exchanging an AuthRequest for
 * an AuthResponse.
 */
package com.garlero.openai.network

import com.garlero.openai.network.dto.AuthRequest
import com.garlero.openai.network.dto.AuthResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RollyApi {
    @POST("auth")
    suspend fun auth(
        @Body authRequest: AuthRequest
    ):AuthResponse

}
