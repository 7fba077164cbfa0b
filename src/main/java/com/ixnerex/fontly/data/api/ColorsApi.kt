/*
 * Retrofit GET of the colours list, returned wrapped so the caller sees the HTTP status.
 */
package com.ixnerex.fontly.data.api

import com.ixnerex.fontly.data.api.dto.colors.GetColorsResp
import retrofit2.Response
import retrofit2.http.GET

interface ColorsApi {
    @GET("colors")
    suspend fun getColors(): Response<GetColorsResp>
}
