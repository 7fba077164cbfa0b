/*
 * Retrofit endpoints for listing categories, fetching one category with its stickers, fetching
 * stickers by ids and reporting use. Each suspend call returns a Response, so a non-success status
 * arrives as a value for the caller to check rather than as an exception.
 */
package com.garlero.staticsticker.data.api

import com.garlero.staticsticker.data.api.dto.sticker.GetStickerCategoriesRespItem
import com.garlero.staticsticker.data.api.dto.sticker.GetStickersFromCategoryResp
import com.garlero.staticsticker.data.api.dto.sticker.StickersItem
import com.garlero.staticsticker.data.api.dto.sticker.TrackStickerUsedRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StickerApi {
    @GET("stickers/categories")
    suspend fun getStickerCategories(): Response<List<GetStickerCategoriesRespItem>>

    @GET("stickers/categories/{id}")
    suspend fun getStickersFromCategory(@Path("id") categoryId: Int): Response<GetStickersFromCategoryResp>

    /**
     * Retrofit repeats the parameter for each element, for example ids=1&ids=2 for the list [1,
     * 2].
     */
    @GET("stickers")
    suspend fun getStickersByIds(@Query("ids") ids: List<Int>): Response<List<StickersItem>>

    @POST("stickers/used")
    suspend fun trackStickerUsed(@Body request: TrackStickerUsedRequest): Response<ResponseBody>
}
