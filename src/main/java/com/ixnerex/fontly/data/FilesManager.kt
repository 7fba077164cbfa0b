/*
 * Stores and finds the app's downloaded and imported files under filesDir, with one directory per
 * kind and file names built from ids. Fonts can come from a URL, a raw resource or a content URI.
 * The URL and raw-resource paths both name the file "<id>.<extension of the font's fileUrl>", so
 * getFileForFont finds either one. URL downloads all go through one private OkHttp routine, and
 * font downloads also publish their percentage to a process-wide map that observers collect.
 */
package com.ixnerex.fontly.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.ixnerex.commonandroid.utils.DownloadResult
import com.ixnerex.commonandroid.utils.downloadFile
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.repo.EffectFileType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Font files live in filesDir/fonts as "<id>.<extension of the font's url>", so a file's name gives
 * back its font id. Effect PNGs live in filesDir/effects as "<id>_<square|story>.png", filter
 * files in filesDir/filters as "<id>.png".
 */
class FilesManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient
) {
    /**
     * This is a getter, not a stored value: each access calls mkdirs, so the directory is
     * recreated if it was removed.
     */
    private val fontsDir: File
        get() = File(context.filesDir, FONTS_DIR).apply { mkdirs() }

    /**
     * Percent done of each font being downloaded, by font id.
     */
    val fontsDownloadProgress: Flow<Map<Int, Int>> get() = downloadProgress

    private fun fontFile(id: Int, extension: String) = File(fontsDir, "$id.$extension")

    /**
     * The extension is taken from the url, so it must be the same url used when the file was
     * written. Returns null until the file exists.
     */
    fun getFileForFont(id: Int, url: String): File? = fontFile(id, url.fileExtension()).takeIf { it.exists() }

    /**
     * Reverses fontFile, and only files directly inside fontsDir count. For example,
     * files/fonts/12.ttf gives 12, while files/fonts/a.ttf, or any file in another directory,
     * gives null.
     */
    fun getIdByPath(path: String): Int? {
        val file = File(path)
        if (file.parentFile?.absolutePath != fontsDir.absolutePath) return null
        return file.nameWithoutExtension.toIntOrNull()
    }

    /**
     * Copies the raw resource to the font's usual path, so later getFileForFont lookups find it
     * like a downloaded font.
     */
    suspend fun downloadFontFromRawResources(font: FontDbEntity, fileResId: Int): File =
        withContext(Dispatchers.IO) {
            context.resources.openRawResource(fileResId).use { it.toFile(fontFile(font.id, font.fileUrl.fileExtension())) }
        }

    /**
     * error() throws IllegalStateException when the resolver gives no stream. The file is named
     * after the given id, not after the uri.
     */
    suspend fun addLocalFont(id: Int, uri: Uri): File = withContext(Dispatchers.IO) {
        val input = context.contentResolver.openInputStream(uri) ?: error("Can't open $uri")
        input.use { it.toFile(fontFile(id, LOCAL_FONT_EXTENSION)) }
    }

    /**
     * Returns null when the download fails; a partly written file is removed.
     */
    suspend fun downloadFontWithProgress(font: FontDbEntity): File? {
        // The 0 entry is published before the download starts, so observers show the font as
        // downloading at once. The finally removes the entry on success, failure or cancellation.
        downloadProgress.update { it + (font.id to 0) }
        try {
            return download(font.fileUrl, fontFile(font.id, font.fileUrl.fileExtension())) { percent ->
                downloadProgress.update { it + (font.id to percent) }
            }
        } finally {
            downloadProgress.update { it - font.id }
        }
    }

    /**
     * Only builds the path; the file may not exist yet.
     */
    fun getEffectFile(id: Int, type: EffectFileType): File =
        File(File(context.filesDir, EFFECTS_DIR).apply { mkdirs() }, "${id}_${type.toStringForFileName()}.png")

    /** Returns null when the download fails. */
    suspend fun saveEffectPng(id: Int, url: String, type: EffectFileType): File? = download(url, getEffectFile(id, type))

    /**
     * Only builds the path; the file may not exist yet.
     */
    fun getFilterFile(id: Int): File = File(File(context.filesDir, FILTERS_DIR).apply { mkdirs() }, "$id.png")

    /** Returns null when the download fails. */
    suspend fun saveFilterPng(id: Int, url: String): File? = download(url, getFilterFile(id))

    /** Downloads a GIF sticker to filesDir/stickers/<id>.gif; null when the download fails. */
    suspend fun downloadGif(id: String, url: String): File? =
        download(url, File(File(context.filesDir, STICKERS_DIR).apply { mkdirs() }, "$id.gif"))

    /** Writes the body of a GET of url to file; a failed download leaves no file. */
    private suspend fun download(url: String, file: File, onProgress: (Int) -> Unit = {}): File? =
        when (val result = okHttpClient.downloadFile(file, url).onEach { if (it is DownloadResult.Progress) onProgress(it.progress) }.last()) {
            // The download flow is collected to its last value, and each Progress along the way
            // goes to onProgress. Any final value other than Success gives null and a log line
            // naming the url.
            DownloadResult.Success -> file
            else -> null.also { Log.e(TAG, "download: $url: $result") }
        }

    companion object {
        private const val TAG = "FilesManager"
        /**
         * Directory names under filesDir. Renaming one makes files already stored under the old
         * name unreachable through these methods.
         */
        private const val FONTS_DIR = "fonts"
        private const val EFFECTS_DIR = "effects"
        private const val FILTERS_DIR = "filters"
        private const val STICKERS_DIR = "stickers"
        // Fonts the user adds are stored as TTF, as their rows say.
        private const val LOCAL_FONT_EXTENSION = "ttf"
        // Shared by every instance: the component builds a new FilesManager for each user.
        private val downloadProgress = MutableStateFlow<Map<Int, Int>>(emptyMap())
    }
}
