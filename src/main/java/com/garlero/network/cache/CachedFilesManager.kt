/*
 * Keeps downloaded copies of remote files in app-private storage and tracks each one as a row in
 * the CachedFile table. getCachedFile starts a background step that finds or creates the row for a
 * URL and downloads the file unless the row is already CACHED. The returned flow follows that row
 * and merges in live percentages from downloadProgress. downloadIfNeeded holds downloadMutex, so
 * downloads run one at a time, and writes IN_PROGRESS and then CACHED or ERROR back to the row. A
 * download's progress entry is removed when a success or error result arrives.
 */
package com.garlero.network.cache

import com.garlero.network.cache.db.entity.CachedFile
import java.io.File
import android.content.Context
import android.util.Log
import com.garlero.network.cache.db.CachedFilesDao
import com.garlero.network.cache.db.entity.CacheStatus
import com.ixnerex.commonandroid.utils.DownloadResult
import com.ixnerex.commonandroid.utils.downloadFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

fun CachedFile.addFile(file: File) = copy(file = file)
fun CachedFile.addProgress(progress: Int) = copy(progress = progress)

@Singleton
class CachedFilesManager
@Inject
constructor(
    @ApplicationContext val context: Context,
    val okHttpClient: OkHttpClient,
    val dao: CachedFilesDao,
) {

    companion object {
        const val TAG = "FilesManager"
    }

    // Maps a row id to its last reported percentage; an id is present only while its download is
    // reporting progress.
    internal val downloadProgress = MutableStateFlow(mapOf<Int, Int>())
    private val sandboxPath = context.filesDir

    // SupervisorJob keeps one failed launch from cancelling the others.
    private val repoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloadMutex = Mutex()

    // The path depends only on id and extension, e.g. id 7 with extension pdf gives
    // cached_file_7.pdf in filesDir.
    internal fun getFile(cachedFile: CachedFile): File {
        return File(sandboxPath, "cached_file_${cachedFile.id}.${cachedFile.fileExtension}")
    }

    fun getCachedFile(url: String, extension: String): Flow<CachedFile> {

        initDownload(url, extension)

        // Null emissions before the background insert are dropped; the file is attached only to
        // CACHED rows, and progress is -1 while no download is reporting for that id.
        return dao.getByUrl(url)
            .filterNotNull()
            .map {
                if (it.cacheStatus == CacheStatus.CACHED) {
                    it.addFile(getFile(it))
                } else {
                    it
                }
            }.combine(downloadProgress) { file, progress ->
                val loadProgress = progress[file.id] ?: -1
                file.addProgress(loadProgress)
            }
    }

    fun retryDownload(id: Int) {
        downloadIfNeeded(id)
    }

    private fun initDownload(url: String, extension: String) {
        repoScope.launch {
            // firstOrNull takes the row's current value from the observing query, so a URL already
            // in the table is reused instead of inserted again.
            var cachedFile = dao.getByUrl(url).firstOrNull()
                ?: createCachedFile(url, extension)
            downloadIfNeeded(cachedFile.id)
        }
    }

    private suspend fun createCachedFile(url: String, extension: String): CachedFile {
        val id = dao.insert(
            CachedFile(
                url = url,
                cacheStatus = CacheStatus.NONE,
                fileExtension = extension
            )
        )
        // The returned row id is used to reload the row, so the caller gets the id the database
        // assigned.
        return dao.getById(id.toInt())
    }

    private fun downloadIfNeeded(id: Int) {
        repoScope.launch {
            downloadMutex.withLock {
                var cachedFile = dao.getById(id)
                if (cachedFile.cacheStatus != CacheStatus.CACHED) {
                    // REPLACE on the same id overwrites the row, so observers of getByUrl see
                    // IN_PROGRESS before any bytes arrive.
                    dao.insert(cachedFile.copy(cacheStatus = CacheStatus.IN_PROGRESS))
                    val file = downloadFileWithProgress(cachedFile)
                    if (file == null) {
                        dao.insert(cachedFile.copy(cacheStatus = CacheStatus.ERROR))
                    } else {
                        dao.insert(cachedFile.copy(cacheStatus = CacheStatus.CACHED))
                    }
                }
            }
        }
    }

    private suspend fun downloadFileWithProgress(localFile: CachedFile): File? {
        val file = getFile(localFile)
        Log.d(TAG, "downloading file with id = ${localFile.id} url = ${localFile.url}")
        // Repeated identical results are dropped before they are logged or written into
        // downloadProgress.
        val isSuccess = downloadFileAsync(file, localFile.url)
            .distinctUntilChanged()
            .onEach { result ->
                if (result == DownloadResult.Success) Log.d(TAG, "Download success")
                if (result is DownloadResult.Error) Log.d(TAG, "Download error")
                if (result is DownloadResult.Progress) {
                    Log.d(TAG, "progress ${result.progress}")
                    // A fresh map is emitted because the state flow's value is read-only, and only
                    // a changed value reaches collectors.
                    val map = downloadProgress.value.toMutableMap()
                    map[localFile.id] = result.progress
                    downloadProgress.tryEmit(map)
                }
                if (result is DownloadResult.Error || result is DownloadResult.Success) {
                    val map = downloadProgress.value.toMutableMap()
                    map.remove(localFile.id)
                    downloadProgress.tryEmit(map)
                }
            }.filter {
                // Only terminal results pass the filter; singleOrNull yields null when there is
                // none or more than one, and that counts as failure.
                it !is DownloadResult.Progress
            }.map { it == DownloadResult.Success }.singleOrNull() ?: false
        Log.d(TAG, file.path)
        return if (isSuccess) file else null
    }

    private suspend fun downloadFileAsync(file: File, url: String): Flow<DownloadResult> {
        return okHttpClient.downloadFile(file, url)
    }

}
