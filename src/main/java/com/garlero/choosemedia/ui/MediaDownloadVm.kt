/*
 * Either path writes to a fresh MediaFilesManager path and hands back a file uri to it: download
 * maps the OkHttp download helper's results into DownloadedFile, while downloadMediaUri copies a
 * content uri on the IO dispatcher.
 */
package com.garlero.choosemedia.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.garlero.choosemedia.data.MediaFilesManager
import com.ixnerex.commonandroid.utils.DownloadResult
import com.ixnerex.commonandroid.utils.downloadFile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Copies picked web and gallery media into the app's files, so the editor works on local files.
 */
@HiltViewModel
class MediaDownloadVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val filesManager: MediaFilesManager,
    private val okhttp: OkHttpClient,
) : ViewModel() {

    /**
     * Each emission of a download is one of these.
     */
    sealed class DownloadedFile {
        /** progress is 0..1. */
        data class Progress(val progress: Float) : DownloadedFile()
        data class Success(val url: Uri) : DownloadedFile()
        data class Error(val error: Throwable) : DownloadedFile()
    }

    fun downloadImage(url: String): Flow<DownloadedFile> = download(url, isVideo = false)

    fun downloadVideo(url: String): Flow<DownloadedFile> = download(url, isVideo = true)

    private fun download(url: String, isVideo: Boolean): Flow<DownloadedFile> {
        // The path is picked when the flow is built, so each call gets its own file.
        val file = filesManager.newMediaFile(isVideo)
        return okhttp.downloadFile(file, url).map { result ->
            when (result) {
                is DownloadResult.Progress -> DownloadedFile.Progress(result.progress / 100f)
                is DownloadResult.Error -> DownloadedFile.Error(IllegalStateException("${result.message} for $url"))
                DownloadResult.Success -> DownloadedFile.Success(Uri.fromFile(file))
            }
        }
    }

    /** Copies a content uri (another app's or the gallery's) to a local file and gives its uri. */
    suspend fun downloadMediaUri(uri: Uri, isVideo: Boolean): Uri = withContext(Dispatchers.IO) {
        val file: File = filesManager.newMediaFile(isVideo)
        // Throws NullPointerException when the resolver gives no stream; both streams are closed
        // even if the copy fails.
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        Uri.fromFile(file)
    }
}
