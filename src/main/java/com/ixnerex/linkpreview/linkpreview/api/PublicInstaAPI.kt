/*
 * Fetches a user's profile by putting the username into the path, together with the fixed __a=1
 * query.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.InstaUserResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicInstaAPI {
    @GET("{username}/?__a=1")
    suspend fun getUserInfo(@Path("username") username: String): Response<InstaUserResponse>
}
