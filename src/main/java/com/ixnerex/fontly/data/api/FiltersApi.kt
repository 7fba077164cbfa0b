/*
 * Retrofit GET of all filter categories, each carrying its own filters, in one request.
 */
package com.ixnerex.fontly.data.api

import com.ixnerex.fontly.data.api.dto.filters.FilterCategoryDto
import retrofit2.Response
import retrofit2.http.GET

interface FiltersApi {
    @GET("filters")
    suspend fun getAllFilters(): Response<List<FilterCategoryDto>>
}
