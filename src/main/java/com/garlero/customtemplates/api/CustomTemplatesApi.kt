/*
 * Retrofit endpoints for custom templates: categories, the popular list, a paged template list,
 * one template's details, and view and impression counters. Paths are relative, so they resolve
 * against the base URL the client is built with.
 */
package com.garlero.customtemplates.api

import com.garlero.customtemplates.api.model.GetCategoriesRespItem
import com.garlero.customtemplates.api.model.GetTemplatesResp
import com.garlero.customtemplates.api.model.TemplateDetails
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomTemplatesApi {
    @GET("templates/categories")
    suspend fun getTemplateCategories(): List<GetCategoriesRespItem>

    @GET("templates/popular")
    suspend fun getPopular(): GetTemplatesResp

    /** Templates updated after updatedAt (all of them when it is null), a page at a time. */
    @GET("templates")
    suspend fun getTemplatesAfterDate(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("updated_at") updatedAt: String?,
    ): GetTemplatesResp

    @GET("templates/{id}")
    suspend fun getTemplateDetails(@Path("id") id: String): TemplateDetails

    /**
     * Returning the raw Response means HTTP error codes come back as a value instead of a thrown
     * HttpException; the same holds for the impression call.
     */
    @POST("templates/{id}/view")
    suspend fun sendViewMetric(@Path("id") id: String): Response<ResponseBody>

    @POST("templates/{id}/impression")
    suspend fun sendImpressionMetric(@Path("id") id: String): Response<ResponseBody>
}
