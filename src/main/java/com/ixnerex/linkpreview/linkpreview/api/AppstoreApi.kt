/*
 * The App Store lookup call: a GET to lookup with the app id as its id query parameter.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.AppstoreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppstoreApi {
    @GET("lookup")
    suspend fun getAppInfo(@Query("id") id: String): Response<AppstoreResponse>
}
