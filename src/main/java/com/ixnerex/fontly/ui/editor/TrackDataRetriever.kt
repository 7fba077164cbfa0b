/*
 * Looks up a track in the view model's Apple Music repository and copies its M4A URL, title and
 * artist into the retriever's data type.
 */
package com.ixnerex.fontly.ui.editor

import com.ixnerex.linkpreview.AppleTrackDataRetriever

class TrackDataRetriever(private val vm: FontlyEditorVM) : AppleTrackDataRetriever {
    override suspend fun getSongById(trackId: String): AppleTrackDataRetriever.AppleMusicTrackData? {
        // A null from the repository is returned as null.
        return vm.appleMusicRepo.getSongById(trackId)?.let {
            AppleTrackDataRetriever.AppleMusicTrackData(
                it.urlM4A,
                it.title,
                it.artist
            )
        }
    }

}
