/*
 * Maps each song id to a file in filesDir/music and fills that file from a content Uri.
 * AppleRepoRepoImpl checks this same path to tell whether a song is cached.
 */
package com.garlero.music.data

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the audio files of songs in the app's music folder, one file per song id. */
@Singleton
class MusicFilesManager @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * This is a getter, so the folder is created again on any access after it has been deleted.
     */
    private val musicDir: File
        get() = File(context.filesDir, "music").apply { mkdirs() }

    fun getFileForSongId(songId: String): File = File(musicDir, songId)

    /** Copies the picked content into the song's file. */
    fun copyFromUri(uri: Uri, songId: String): File {
        val file = getFileForSongId(songId)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
