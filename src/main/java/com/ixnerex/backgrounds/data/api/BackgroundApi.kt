/*
 * Fetches every category in one GET; Response hands back HTTP error statuses instead of throwing.
 */
package com.ixnerex.backgrounds.data.api

import retrofit2.Response
import retrofit2.http.GET

interface BackgroundApi {
    @GET("backgrounds")
    suspend fun getBackgrounds(): Response<List<GetBackgroundsRespItem>>
}
