/*
 * Supplies the two Retrofit API clients. The Apple client goes through an interceptor that adds
 * the developer token to every request, and the other client has no interceptors. Each base URL is
 * read from its system property when the client is built, so the property must be set before
 * injection.
 */
package com.garlero.music.di

import com.garlero.music.data.api.AppleApi
import com.garlero.music.data.api.AppleApiTokenProvider
import com.garlero.music.data.api.IxnerexMusicApi
import com.garlero.network.RetrofitBuilder
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor

/**
 * The base URLs can be replaced with the system properties [MUSIC_BASE_URL_PROPERTY] and
 * [APPLE_BASE_URL_PROPERTY] (e.g. to point them at a local server); without them the public
 * addresses are used.
 */
@Module
class ApiModule {
    @Provides
    fun getAppleApi(appleApiTokenProvider: AppleApiTokenProvider): AppleApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(APPLE_BASE_URL_PROPERTY) ?: APPLE_BASE_URL,
            listOf(appleAuthInterceptor(appleApiTokenProvider))
        ).create(AppleApi::class.java)

    @Provides
    fun getBackgroundApi(appleApiTokenProvider: AppleApiTokenProvider): IxnerexMusicApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(MUSIC_BASE_URL_PROPERTY) ?: MUSIC_BASE_URL, emptyList()
        ).create(IxnerexMusicApi::class.java)

    /** The Apple API takes the developer token as a bearer token. */
    private fun appleAuthInterceptor(tokenProvider: AppleApiTokenProvider) = Interceptor { chain ->
        val token = runBlocking { tokenProvider.getAppleApiToken() }
        // The token is fetched again for every request, with runBlocking holding OkHttp's calling
        // thread until it returns; the header goes on a rebuilt copy of the request.
        chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build())
    }

    /**
     * These are the defaults used when the matching property is not set.
     */
    companion object {
        const val MUSIC_BASE_URL = "https://api.service.example/"
        const val MUSIC_BASE_URL_PROPERTY = "music.api.url"
        const val APPLE_BASE_URL = "https://api.music.apple.com/"
        const val APPLE_BASE_URL_PROPERTY = "music.apple.api.url"
    }
}
