/*
 * Copies the content behind a Uri into a private "threads" directory under the app's files
 * directory, which is created when the singleton is built. The public saveContentToFile looks up
 * the MIME type and display name through the Uri helpers. It then passes the target file to the
 * private overload, which streams the bytes and returns the file, or null on any failure. The
 * result pairs the written copy with the original source Uri, not a Uri of the copy. getFile and
 * getCachedFileUri resolve names against the same directory.
 */
package com.garlero.rolly.chat.threads.data

import android.content.Context
import android.net.Uri
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThreadsFileManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Every name passed to getFile, and so to getCachedFileUri, resolves inside this directory.
     */
    private val sandboxPath: File = File(context.filesDir, "threads")

    init {
        if (!sandboxPath.exists()) {
            sandboxPath.mkdirs()
        }
    }

    /**
     * Builds a file: Uri from the name alone, so the file does not have to exist yet.
     */
    fun getCachedFileUri(fileName: String): Uri =
        Uri.fromFile(getFile(fileName))

    data class NewSavedFile(
        val file: File,
        val uri: Uri,
        val fullName: String,
        val mimeType: String,
        val fullPath: String
    )

    /**
     * Copies the content behind [contentUri] into the sandbox directory.
     * Returns null if the content could not be read or written.
     * */
    suspend fun saveContentToFile(contentUri: Uri): NewSavedFile? {
        val fileMimeType = contentUri.getMimeType(context)
        // File(it).name keeps only the last segment, so "a/b/pic.png" becomes "pic.png". Empty,
        // "." and ".." are rejected so the target cannot be the directory or its parent, and a
        // random UUID without an extension is used instead.
        val fileName = contentUri.getFileName(context)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: UUID.randomUUID().toString()
        // If a file with this name already exists, writing to it replaces its contents.
        val file = getFile(fileName)

        Log.d("ThreadsFileManager", "saveContentToFile: $fileName")
        val savedFile = saveContentToFile(contentUri, file)
        return savedFile?.let {
            NewSavedFile(
                file = it,
                uri = contentUri,
                fullName = fileName,
                mimeType = fileMimeType ?: "",
                fullPath = it.absolutePath
            )
        }
    }

    private fun saveContentToFile(contentUri: Uri, destinationFile: File): File? {
        return try {
            // If the resolver yields no stream, null is returned before the destination file is
            // opened.
            val inputStream = context.contentResolver.openInputStream(contentUri) ?: return null
            inputStream.use { input ->
                destinationFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            destinationFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun getFile(name: String) =
        File(sandboxPath, name)
}
