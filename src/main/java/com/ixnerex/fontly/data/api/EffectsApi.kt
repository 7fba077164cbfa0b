/*
 * Retrofit endpoints for effects: the category list, and one category's effects by id. Both are
 * wrapped in Response so the caller can check HTTP failures before reading the body.
 */
package com.ixnerex.fontly.data.api

import com.ixnerex.fontly.data.api.dto.effects.EffectCategoryDto
import com.ixnerex.fontly.data.api.dto.effects.GetEffectsForCategoryResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface EffectsApi {
    @GET("effects/categories")
    suspend fun getCategories(): Response<List<EffectCategoryDto>>

    @GET("effects/categories/{id}")
    suspend fun getEffectsForCategory(@Path("id") categoryId: Int): Response<GetEffectsForCategoryResp>
}
