/*
 * Supplies the Retrofit interfaces for fonts, colours, effects and filters. Each is created from
 * its own Retrofit, built anew on every provide call, because the functions carry no scope
 * annotation. Every injection site therefore gets a fresh instance. getOkHttp likewise builds a
 * default client each time it is asked.
 */
package com.ixnerex.fontly.data.di

import com.garlero.network.RetrofitBuilder
import com.ixnerex.fontly.data.api.ColorsApi
import com.ixnerex.fontly.data.api.EffectsApi
import com.ixnerex.fontly.data.api.FiltersApi
import com.ixnerex.fontly.data.api.FontsApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The content APIs' (fonts, colours, effects, filters) base URL can be replaced with the system
 * property [CONTENT_BASE_URL_PROPERTY] (e.g. to point it at a local server); without one the
 * public address is used.
 */
@Module
class ApiModule {
    @Provides
    fun getOkHttp(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    fun getFontsApi(): FontsApi = contentRetrofit().create(FontsApi::class.java)

    @Provides
    fun getColorsApi(): ColorsApi = contentRetrofit().create(ColorsApi::class.java)

    @Provides
    fun getEffectsApi(): EffectsApi = contentRetrofit().create(EffectsApi::class.java)

    @Provides
    fun getFiltersApi(): FiltersApi = contentRetrofit().create(FiltersApi::class.java)

    /**
     * The property is read at every call, so it takes effect for every API provided after it is
     * set.
     */
    private fun contentRetrofit(): Retrofit =
        RetrofitBuilder().getRetrofit(System.getProperty(CONTENT_BASE_URL_PROPERTY) ?: CONTENT_BASE_URL, emptyList())

    companion object {
        const val CONTENT_BASE_URL = "https://api.service.example/"
        const val CONTENT_BASE_URL_PROPERTY = "fonts.api.url"
    }
}
