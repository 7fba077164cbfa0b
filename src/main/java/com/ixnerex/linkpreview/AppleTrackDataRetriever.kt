/*
 * Looks up an Apple Music track by id; a null result means no track data.
 */
package com.ixnerex.linkpreview

interface AppleTrackDataRetriever {
    suspend fun getSongById(trackId: String): AppleMusicTrackData?

    data class AppleMusicTrackData(
        val urlM4A: String,
        val title: String,
        val artist: String
    )
}
