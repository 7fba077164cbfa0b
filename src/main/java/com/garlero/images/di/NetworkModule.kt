/*
 * Builds the Retrofit clients for Pexels and Unsplash and wraps each in its repository, so view
 * models receive a repository whose client already carries the base URL and credentials. Each API
 * provider picks the base URL, attaches one interceptor that stamps the Authorization header, and
 * creates the Retrofit interface. Each repo provider takes that interface as its only dependency.
 */
package com.garlero.images.di

import com.garlero.images.pexels.api.PexelsApi
import com.garlero.images.pexels.repo.IPexelsRepo
import com.garlero.images.pexels.repo.PexelsRepo
import com.garlero.images.unsplash.api.UnsplashApi
import com.garlero.images.unsplash.repo.IUnsplashRepo
import com.garlero.images.unsplash.repo.UnsplashRepo
import com.garlero.network.RetrofitBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor

/**
 * The base URLs can be replaced with the system properties [PEXELS_URL_PROPERTY] and
 * [UNSPLASH_URL_PROPERTY]. Each request carries the service's key in the Authorization header.
 */
@Module
class NetworkModule {
    /**
     * This has no scope annotation, so every injection of PexelsApi calls it again, which calls
     * RetrofitBuilder afresh and reads the property at that moment.
     */
    @Provides
    fun providePexelsApi(): PexelsApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(PEXELS_URL_PROPERTY) ?: PEXELS_URL, listOf(authorization(PEXELS_API_KEY))
        ).create(PexelsApi::class.java)

    @Provides
    fun providePexelsRepo(api: PexelsApi): IPexelsRepo = PexelsRepo(api)

    /**
     * Unlike Pexels, the header value here is the Client-ID prefix, a space and then the access
     * key.
     */
    @Provides
    fun provideUnsplashApi(): UnsplashApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(UNSPLASH_URL_PROPERTY) ?: UNSPLASH_URL, listOf(authorization("Client-ID $UNSPLASH_ACCESS_KEY"))
        ).create(UnsplashApi::class.java)

    @Provides
    fun provideUnsplashRepo(api: UnsplashApi): IUnsplashRepo = UnsplashRepo(api)

    /**
     * header() replaces any Authorization header already on the request instead of adding a second
     * one.
     */
    private fun authorization(value: String) = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", value).build())
    }

    companion object {
        const val PEXELS_URL = "https://api.pexels.com/"
        const val PEXELS_URL_PROPERTY = "pexels.api.url"
        const val PEXELS_API_KEY = "YOUR_PEXELS_API_KEY"
        const val UNSPLASH_URL = "https://api.unsplash.com/"
        const val UNSPLASH_URL_PROPERTY = "unsplash.api.url"
        const val UNSPLASH_ACCESS_KEY = "YOUR_UNSPLASH_ACCESS_KEY"
    }
}
