package com.garlero.choosemedia.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.garlero.choosemedia.data.MediaFilesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Copies picked web and gallery media into the app's files, so the editor works on local files.
 */
@HiltViewModel
class MediaDownloadVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val filesManager: MediaFilesManager,
    private val okhttp: OkHttpClient,
) : ViewModel() {

    sealed class DownloadedFile {
        /** progress is 0..1, or null while the size is unknown. */
        data class Progress(val progress: Float?) : DownloadedFile()
        data class Success(val url: Uri) : DownloadedFile()
        data class Error(val error: Throwable) : DownloadedFile()
    }

    fun downloadImage(url: String): Flow<DownloadedFile> = download(url, isVideo = false)

    fun downloadVideo(url: String): Flow<DownloadedFile> = download(url, isVideo = true)

    private fun download(url: String, isVideo: Boolean): Flow<DownloadedFile> = flow {
        val file = filesManager.newMediaFile(isVideo)
        try {
            okhttp.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code} for $url")
                val body = response.body!!
                val total = body.contentLength()
                emit(DownloadedFile.Progress(if (total > 0) 0f else null))
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var read = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            if (total > 0) emit(DownloadedFile.Progress(read.toFloat() / total))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            file.delete()
            emit(DownloadedFile.Error(e))
            return@flow
        }
        emit(DownloadedFile.Success(Uri.fromFile(file)))
    }.flowOn(Dispatchers.IO)

    /** Copies a content uri (another app's or the gallery's) to a local file and gives its uri. */
    suspend fun downloadMediaUri(uri: Uri, isVideo: Boolean): Uri = withContext(Dispatchers.IO) {
        val file: File = filesManager.newMediaFile(isVideo)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        Uri.fromFile(file)
    }
}
