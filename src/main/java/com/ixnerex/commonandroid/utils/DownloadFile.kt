/*
 * Downloads a URL to a file as a Flow of results. The request runs blocking inside the flow, which
 * flowOn moves to the IO dispatcher. The body is copied in 8 KB chunks, with a Progress after each
 * chunk. Any outcome other than Success deletes the file before the last value, a single Success
 * or Error, is emitted.
 */
package com.ixnerex.commonandroid.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

sealed class DownloadResult {
    object Success : DownloadResult()
    data class Error(val message: String) : DownloadResult()
    /** Percent done, 0..100. */
    data class Progress(val progress: Int) : DownloadResult()
}

/**
 * GETs [url] into [file], reporting the percent done while the body arrives (when the server gives
 * its length), then Success, or Error when the request fails. A failed download leaves no file.
 */
fun OkHttpClient.downloadFile(file: File, url: String): Flow<DownloadResult> = flow {
    val result = runCatching {
        newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return@use DownloadResult.Error("HTTP ${response.code}")
            val body = response.body ?: return@use DownloadResult.Error("empty body")
            // contentLength is -1 when the length is unknown, and then no Progress is emitted.
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            file.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8 * 1024)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        done += read
                        // With a total of 20000 and 8192 bytes done this emits 40. A value is sent
                        // for every chunk, even when the percent is unchanged.
                        if (total > 0) emit(DownloadResult.Progress((done * 100 / total).toInt()))
                    }
                }
            }
            DownloadResult.Success
        }
    }.getOrElse { DownloadResult.Error(it.message ?: it.toString()) }
    // Success is a single object, so this removes the partial file for every Error.
    if (result != DownloadResult.Success) file.delete()
    emit(result)
}.flowOn(Dispatchers.IO)
