/*
 * Declares the Unsplash GET endpoints: the latest photos as a bare list, a paged text search
 * wrapped in SearchResp, and the download report.
 */
package com.garlero.images.unsplash.api

import com.garlero.images.unsplash.api.model.SearchResp
import com.garlero.images.unsplash.api.model.UnsplashPhoto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface UnsplashApi {
    @GET("photos")
    suspend fun photos(@Query("page") page: Int, @Query("per_page") perPage: Int): List<UnsplashPhoto>

    @GET("search/photos")
    suspend fun searchPhotos(
        @Query("query") query: String, @Query("page") page: Int, @Query("per_page") perPage: Int
    ): SearchResp

    /** Reports a use of a photo to its download link, as Unsplash asks of the apps that use one. */
    @GET
    suspend fun trackDownload(@Url url: String): Response<ResponseBody>
}
