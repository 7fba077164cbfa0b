/*
 * Retrofit calls for the Twitter API. getToken posts a form-encoded client_credentials grant with
 * an Authorization header supplied by the caller, and getTweetInfo fetches one tweet by id with
 * its own Authorization header.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.TweetInfo
import com.ixnerex.linkpreview.linkpreview.api.dto.TwitterTokenResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TwitterApi {
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun getToken(
        @Header("Authorization") auth: String,
        @Field("grant_type") type: String = "client_credentials"
    ): Response<TwitterTokenResponse>

    /**
     * The query string expands the author and attached media and asks for the author's name and
     * profile image URL. The id fills the tweet_id path segment.
     */
    @GET("/2/tweets/{tweet_id}?expansions=author_id,attachments.media_keys&tweet.fields=id&user.fields=name,profile_image_url")
    suspend fun getTweetInfo(
        @Header("Authorization") token: String,
        @Path ("tweet_id") id: String
    ): Response<TweetInfo>
}
