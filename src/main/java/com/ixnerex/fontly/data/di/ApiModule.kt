package com.ixnerex.fontly.data.di

import com.garlero.network.RetrofitBuilder
import com.ixnerex.fontly.data.api.FontsApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class ApiModule {
    @Provides
    fun getOkHttp(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    fun getFontsApi(): FontsApi =
        RetrofitBuilder().getRetrofit(CONTENT_BASE_URL, emptyList()).create(FontsApi::class.java)

    companion object {
        const val CONTENT_BASE_URL = "https://api.service.example/"
    }
}
