/*
 * Retrofit GET on the root path that sends the key and the target URL as the query parameters key
 * and q. The key has a default value.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.GetPreviewInfoResp

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkPreviewApi {
    @GET("/")
    suspend fun getPreview(
        @Query("key") key: String = "YOUR_LINKPREVIEW_API_KEY",
        @Query("q") url: String
    ): Response<GetPreviewInfoResp>
}
