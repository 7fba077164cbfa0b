package com.garlero.stableai

import com.garlero.rolly.common.files.DownloadState
import com.garlero.rolly.common.files.FilesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The download of the images to their files; an exception while downloading ends it with Failed.
 */
internal fun downloadOrError(images: List<FilesManager.DownloadImage>, fileManager: FilesManager): Flow<DownloadState> =
    fileManager.downloadImagesToFiles(images).catch { emit(DownloadState.Failed()) }
