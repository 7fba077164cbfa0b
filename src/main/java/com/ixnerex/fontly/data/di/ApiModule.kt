package com.ixnerex.fontly.data.di

import com.garlero.network.RetrofitBuilder
import com.ixnerex.fontly.data.api.FontsApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * The fonts API's base URL can be replaced with the system property [CONTENT_BASE_URL_PROPERTY]
 * (e.g. to point it at a local server); without one the public address is used.
 */
@Module
class ApiModule {
    @Provides
    fun getOkHttp(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    fun getFontsApi(): FontsApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(CONTENT_BASE_URL_PROPERTY) ?: CONTENT_BASE_URL, emptyList()
        ).create(FontsApi::class.java)

    companion object {
        const val CONTENT_BASE_URL = "https://api.service.example/"
        const val CONTENT_BASE_URL_PROPERTY = "fonts.api.url"
    }
}
