/*
 * Retrofit description of the Apple catalogue calls the app makes: genres, genre charts, search
 * and one song by id, all against one storefront. Each returns a raw Response, which callers
 * unwrap with bodyOrThrow.
 */
package com.garlero.music.data.api

import com.garlero.music.data.api.dto.AppleChartsResp
import com.garlero.music.data.api.dto.AppleDataResp
import com.garlero.music.data.api.dto.AppleGenreDto
import com.garlero.music.data.api.dto.AppleSearchResp
import com.garlero.music.data.api.dto.AppleSongDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Apple Music catalogue API; the developer token is sent by the client ([AppleApiTokenProvider]). */
interface AppleApi {
    @GET("v1/catalog/{storefront}/genres")
    suspend fun getGenres(@Path("storefront") storefront: String = STOREFRONT): Response<AppleDataResp<AppleGenreDto>>

    /**
     * storefront comes first and has a default, so callers must pass the remaining parameters by
     * name, as AppleRepoRepoImpl does.
     */
    @GET("v1/catalog/{storefront}/charts")
    suspend fun getSongsForGenre(
        @Path("storefront") storefront: String = STOREFRONT,
        @Query("genre") genreId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("types") types: String = "songs",
    ): Response<AppleChartsResp>

    /**
     * types=songs asks for songs only, which is why both the charts reply and the search reply are
     * read through results.songs.
     */
    @GET("v1/catalog/{storefront}/search")
    suspend fun findSongs(
        @Path("storefront") storefront: String = STOREFRONT,
        @Query("term") term: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("types") types: String = "songs",
    ): Response<AppleSearchResp>

    @GET("v1/catalog/{storefront}/songs/{id}")
    suspend fun getSong(
        @Path("storefront") storefront: String = STOREFRONT,
        @Path("id") id: String,
    ): Response<AppleDataResp<AppleSongDto>>

    companion object {
        const val STOREFRONT = "us"
    }
}
