/*
 * Supplies the sticker API client to the dependency graph by building a Retrofit instance for a
 * base URL and turning it into a StickerApi implementation.
 */
package com.garlero.staticsticker.data.di

import com.garlero.network.RetrofitBuilder
import com.garlero.staticsticker.data.api.StickerApi
import dagger.Module
import dagger.Provides

/**
 * The stickers API's base URL can be replaced with the system property [STICKERS_BASE_URL_PROPERTY].
 */
@Module
class ApiModule {
    /**
     * The property is read again on every call and not cached; when it is unset, STICKERS_BASE_URL
     * is used.
     */
    @Provides
    fun getStickersApi(): StickerApi =
        RetrofitBuilder().getRetrofit(
            System.getProperty(STICKERS_BASE_URL_PROPERTY) ?: STICKERS_BASE_URL, emptyList()
        ).create(StickerApi::class.java)

    companion object {
        const val STICKERS_BASE_URL = "https://api.service.example/"
        const val STICKERS_BASE_URL_PROPERTY = "stickers.api.url"
    }
}
