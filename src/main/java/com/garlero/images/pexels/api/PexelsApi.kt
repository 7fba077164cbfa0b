/*
 * Declares the four Pexels GET endpoints. Photos and videos each have a browse list and a text
 * search, and all are paged through the page and per_page query parameters.
 */
package com.garlero.images.pexels.api

import com.garlero.images.pexels.api.model.PhotosResp
import com.garlero.images.pexels.api.model.VideosResp
import retrofit2.http.GET
import retrofit2.http.Query

interface PexelsApi {
    @GET("v1/curated")
    suspend fun curatedPhotos(@Query("page") page: Int, @Query("per_page") perPage: Int): PhotosResp

    @GET("v1/search")
    suspend fun searchPhotos(
        @Query("query") query: String, @Query("page") page: Int, @Query("per_page") perPage: Int
    ): PhotosResp

    @GET("videos/popular")
    suspend fun popularVideos(@Query("page") page: Int, @Query("per_page") perPage: Int): VideosResp

    @GET("videos/search")
    suspend fun searchVideos(
        @Query("query") query: String, @Query("page") page: Int, @Query("per_page") perPage: Int
    ): VideosResp
}
