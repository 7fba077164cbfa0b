/*
 * Two YouTube Data API calls; each takes an API key and an id and returns the same response type.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.YoutubeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeApi {
    /**
     * Asks for both snippet and statistics, so the items returned can carry both parts.
     */
    @GET("youtube/v3/videos?part=snippet,statistics")
    suspend fun getVideoInfo(
        @Query("key") key: String,
        @Query("id") videoId: String
    ): Response<YoutubeResponse>

    /**
     * Only snippet is requested, so statistics is left null in a channel answer.
     */
    @GET("youtube/v3/channels?part=snippet")
    suspend fun getChannelInfo(
        @Query("key") key: String,
        @Query("id") channelId: String
    ): Response<YoutubeResponse>
}
