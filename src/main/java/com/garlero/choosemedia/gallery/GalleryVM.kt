/*
 * Queries MediaStore for images, plus videos when the modes include ALL, on the IO dispatcher and
 * stores them newest first as (folder, item) pairs. images refilters that list whenever the
 * selected folder changes, with no new query; nothing shows until fetchFolders has run.
 */
package com.garlero.choosemedia.gallery

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/**
 * The device's photos (and videos, by mode), newest first, grouped by folder. The first folder,
 * [ALL_FOLDER], holds everything.
 */
@HiltViewModel
class GalleryVM @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {
    private val media = MutableStateFlow<List<Pair<String, PhotoModel>>>(emptyList())
    private val _folders = MutableStateFlow<List<String>>(emptyList())
    private val _selectedFolder = MutableStateFlow(ALL_FOLDER)
    /**
     * Null until the first save, so lastScroll emits nothing before then.
     */
    private val _lastScroll = MutableStateFlow<Int?>(null)

    val folders: Flow<List<String>> = _folders
    val selectedFolder: StateFlow<String> = _selectedFolder
    val lastScroll: Flow<Int> = _lastScroll.filterNotNull()

    /**
     * Reruns when either the list or the folder changes; ALL_FOLDER lets every item through.
     */
    val images: Flow<List<PhotoModel>> = combine(media, _selectedFolder) { all, folder ->
        all.filter { folder == ALL_FOLDER || it.first == folder }.map { it.second }
    }

    /** Reads the media the modes ask for; the folders are those that hold any. */
    suspend fun fetchFolders(modes: List<SelectGalleryMediaMode>) {
        val found = withContext(Dispatchers.IO) {
            val items = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, video = false)
            // Videos are joined before the sort, so both kinds interleave by date added.
            if (SelectGalleryMediaMode.ALL in modes) items + query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video = true)
            else items
        }.sortedByDescending { it.first }.map { it.second }
        media.value = found
        // distinct keeps first sightings, so folders follow their newest item, e.g. items in A, B,
        // A give All, A, B.
        _folders.value = listOf(ALL_FOLDER) + found.map { it.first }.distinct()
    }

    fun setFolderName(folder: String) {
        _selectedFolder.value = folder
    }

    fun saveScrollIndex(index: Int) {
        _lastScroll.value = index
    }

    /** (date added, (folder, item)) of each row. */
    private fun query(collection: android.net.Uri, video: Boolean): List<Pair<Long, Pair<String, PhotoModel>>> {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION
        )
        val rows = mutableListOf<Pair<Long, Pair<String, PhotoModel>>>()
        context.contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 id, 1 folder, 2 MIME type, 3 date added,
                // 4 duration.
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                val type = when {
                    video -> PhotoModelType.VIDEO
                    // Only the image query can give GIF, judged by the stored MIME type.
                    cursor.getString(2) == "image/gif" -> PhotoModelType.GIF
                    else -> PhotoModelType.IMAGE
                }
                // Rows with no folder name fall into a folder with an empty name.
                val folder = cursor.getString(1) ?: ""
                // Duration is read only for videos; images get 0.
                rows += cursor.getLong(3) to (folder to PhotoModel(uri, type, if (video) cursor.getLong(4) else 0))
            }
        }
        return rows
    }

    companion object {
        const val ALL_FOLDER = "All"
    }
}
