/*
 * Retrofit calls to the first-party music server: the genre list and paged songs of one genre.
 * Both return raw Responses that MusicRepoImpl unwraps with bodyOrThrow.
 */
package com.garlero.music.data.api

import com.garlero.music.data.api.dto.GenreDto
import com.garlero.music.data.api.dto.SongDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IxnerexMusicApi {
    @GET("music/genres")
    suspend fun getGenres(): Response<List<GenreDto>>

    /** One page (from 0) of a genre's songs; a page shorter than [limit] is the last. */
    @GET("music/genres/{genreId}/songs")
    suspend fun getSongs(
        @Path("genreId") genreId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<List<SongDto>>
}
