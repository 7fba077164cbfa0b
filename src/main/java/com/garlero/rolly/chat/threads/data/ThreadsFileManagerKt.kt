/*
 * Suspend extension functions on Uri that read metadata on the IO dispatcher. Each asks the
 * ContentResolver first and, when that gives nothing, falls back to a value taken from the Uri
 * itself or to a fixed default.
 */
@file:JvmName("ThreadsFileManagerKt")

package com.garlero.rolly.chat.threads.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Uri.getMimeType(context: Context): String? = withContext(Dispatchers.IO) {
    // If the provider reports no type, the extension is taken from the Uri string and lowercased
    // before lookup, so "…/photo.JPG" gives "jpg" and then "image/jpeg".
    context.contentResolver.getType(this@getMimeType)
        ?: MimeTypeMap.getFileExtensionFromUrl(this@getMimeType.toString())?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
        }
}

internal suspend fun Uri.getFileName(context: Context): String? = withContext(Dispatchers.IO) {
    val contentResolver = context.contentResolver
    // Only content: Uris are queried, and other schemes go straight to lastPathSegment.
    if (this@getFileName.scheme == ContentResolver.SCHEME_CONTENT) {
        val cursor = contentResolver.query(this@getFileName, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // A missing DISPLAY_NAME column falls through to lastPathSegment, but a null value
                // in the column is returned as null.
                if (columnIndex != -1) {
                    return@withContext it.getString(columnIndex)
                }
            }
        }
    }
    return@withContext this@getFileName.lastPathSegment
}

internal suspend fun Uri.getFileSize(context: Context): Long = withContext(Dispatchers.IO) {
    val contentResolver = context.contentResolver
    if (this@getFileSize.scheme == ContentResolver.SCHEME_CONTENT) {
        val cursor = contentResolver.query(this@getFileSize, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (columnIndex != -1) {
                    return@withContext it.getLong(columnIndex)
                }
            }
        }
    }
    // Zero is returned both for non-content Uris and when the provider gives no SIZE column, so it
    // does not mean the content is empty.
    return@withContext 0L
}
