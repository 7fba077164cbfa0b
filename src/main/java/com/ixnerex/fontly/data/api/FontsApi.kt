/*
 * Retrofit endpoints for fonts: the full font list, and a POST reporting that a font was used,
 * whose response body stays raw.
 */
package com.ixnerex.fontly.data.api

import com.ixnerex.fontly.data.api.dto.fonts.GetFontsRespItem
import com.ixnerex.fontly.data.api.dto.fonts.TrackFontUsedRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FontsApi {
    @GET("fonts")
    suspend fun getFonts(): Response<List<GetFontsRespItem>>

    @POST("fonts/used")
    suspend fun trackFontUsed(@Body request: TrackFontUsedRequest): Response<ResponseBody>
}
