/*
 * Retrofit contract for the generation endpoint: one POST of a JSON list of requests with an
 * Authorization header, returning the parsed response.
 */
package com.garlero.runware

import com.garlero.runware.model.GenerationRequest
import com.garlero.runware.model.GenerationResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RunWareApi {
    @Headers("Content-Type: application/json")
    @POST("v1")
    suspend fun generateImage(
        @Header("Authorization") authHeader: String,
        @Body request: List<GenerationRequest>
    ): GenerationResponse
}
