/*
 * Copies a local file into shared media storage through MediaStore, and deletes such entries by
 * URI. saveMediaFile inserts a hidden pending row under DCIM or Movies, in a folder named after
 * the app label. It streams the file's bytes into that row, then clears the pending flag. If the
 * copy fails, the row is deleted and null is returned.
 */
package com.garlero.rolly.ui.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object SaveUtils {

    /**
     * This when is exhaustive, so any new MediaType needs its own folder branch here.
     */
    private fun folderName(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGE-> Environment.DIRECTORY_DCIM
            MediaType.VIDEO-> Environment.DIRECTORY_MOVIES
        }
    }

    /**
     * The count of deleted rows returned by delete is ignored.
     */
    fun deleteMediaFile(context: Context, uri: Uri) {
        val contentResolver = context.contentResolver
        contentResolver.delete(uri, null, null)
    }

    // Сохранение файла с использованием MediaStore
    fun saveMediaFile(
        context: Context,
        filePath: String,
        type: MediaType = MediaType.IMAGE
    ): Uri? {
        // The millisecond timestamp keeps consecutive saves from sharing a display name.
        val fileName = "ROLLY_${System.currentTimeMillis()}_save"

        val values = ContentValues()
        val folder = folderName(type)

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, type.mimeType)
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            "${folder}/${
                context.applicationInfo.loadLabel(context.packageManager)
            }/"
        )
        // Keeps the new item hidden from other apps until its bytes are written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        val uri = if(type == MediaType.IMAGE) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
        // If insert returns null, nothing is written and null is returned.
        val itemUri = context.contentResolver.insert(uri, values)


        // The use blocks close the stream and the descriptor even when the copy throws or returns
        // early.
        itemUri?.let { uri ->
            context.contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use { outputStream ->
                    try {
                        FileInputStream(File(filePath)).use { imageStream ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            // read gives -1 at end of stream, which ends the loop; each pass
                            // writes only the bytes actually read.
                            while (imageStream.read(buffer).also { bytesRead = it } > 0) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    } catch (e: Exception) {
                        // A failed read, such as a missing source file, removes the half-written
                        // row so no empty entry is left behind.
                        e.printStackTrace()
                        context.contentResolver.delete(uri, null, null)
                        return null
                    }
                }
            }

            // Clearing the flag publishes the item; the update also resends the other columns
            // already in values.
            if(type == MediaType.IMAGE) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            } else {
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
            }
            context.contentResolver.update(uri, values, null, null)
        }

        return itemUri
    }

    /**
     * Gets the media path from content resolver by reading DATA column.
     *
     * @param context Context for content resolver access
     * @param uri URI of the media content
     * @return Media file path or null if not found
     */
    private fun getDataColumn(context: Context, uri: Uri): String? {
        // The cursor is closed in finally whether a row is found, none is found, or
        // getColumnIndexOrThrow throws.
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }
    enum class MediaType(
        val mimeType: String
    ) {
        VIDEO( "video/mp4"),
        IMAGE( "image/jpeg")
    }

}
