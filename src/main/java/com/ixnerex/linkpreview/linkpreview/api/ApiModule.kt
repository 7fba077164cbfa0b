/*
 * Supplies the Retrofit clients for the link preview, Instagram, Twitter, YouTube and App Store
 * APIs to the singleton component. Each provider resolves its base URL with baseUrl and then
 * builds a client with create. The providers carry no scope, so every injection builds a new
 * client.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.garlero.network.RetrofitBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Each base URL can be replaced with a system property of the same name (e.g. to point the APIs
 * at a local server); without one the public address is used.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    fun getLinkPreviewApi(): LinkPreviewApi =
        create(baseUrl(LINK_PREVIEW_URL, "https://api.linkpreview.net/"))

    @Provides
    fun getInstaApi(): PublicInstaAPI = create(baseUrl(INSTAGRAM_URL, "https://www.instagram.com/"))

    @Provides
    fun getTwitterApi(): TwitterApi = create(baseUrl(TWITTER_URL, "https://api.twitter.com/"))

    @Provides
    fun getYoutubeApi(): YoutubeApi = create(baseUrl(YOUTUBE_URL, "https://www.googleapis.com/"))

    @Provides
    fun getAppstoreApi(): AppstoreApi = create(baseUrl(APPSTORE_URL, "https://itunes.apple.com/"))

    /**
     * Reads the property at each provide call, so a property set later changes only the clients
     * injected after that.
     */
    private fun baseUrl(property: String, default: String): String =
        System.getProperty(property) ?: default

    /**
     * Reified so each provider chooses its API interface by its return type alone; every client
     * gets a new RetrofitBuilder and an empty list as the second argument.
     */
    private inline fun <reified T> create(baseUrl: String): T =
        RetrofitBuilder().getRetrofit(baseUrl, emptyList()).create(T::class.java)

    /**
     * These are property names, not urls; setting one of them redirects the matching client.
     */
    companion object {
        const val LINK_PREVIEW_URL = "linkpreview.api.url"
        const val INSTAGRAM_URL = "linkpreview.instagram.url"
        const val TWITTER_URL = "linkpreview.twitter.url"
        const val YOUTUBE_URL = "linkpreview.youtube.url"
        const val APPSTORE_URL = "linkpreview.appstore.url"
    }
}
