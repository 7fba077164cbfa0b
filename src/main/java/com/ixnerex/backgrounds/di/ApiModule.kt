/*
 * Supplies the backgrounds API as a Retrofit service for injection. The base URL comes from a
 * system property when it is set and from the constant otherwise.
 */
package com.ixnerex.backgrounds.di

import com.garlero.network.RetrofitBuilder
import com.ixnerex.backgrounds.data.api.BackgroundApi
import dagger.Module
import dagger.Provides

/**
 * The backgrounds API's base URL can be replaced with the system property
 * [BACKGROUNDS_BASE_URL_PROPERTY] (e.g. to point it at a local server).
 */
@Module
class ApiModule {
    /**
     * No scope annotation, so every injection calls this method again and reads the property anew.
     */
    @Provides
    fun getBackgroundApi(): BackgroundApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(BACKGROUNDS_BASE_URL_PROPERTY) ?: BACKGROUNDS_BASE_URL, emptyList()
        ).create(BackgroundApi::class.java)

    companion object {
        const val BACKGROUNDS_BASE_URL = "https://api.service.example/"
        const val BACKGROUNDS_BASE_URL_PROPERTY = "backgrounds.api.url"
    }
}
