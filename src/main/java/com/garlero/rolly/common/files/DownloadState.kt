/*
 * Download progress as a closed set: a progress value while downloading, then Failed or Finished.
 */
package com.garlero.rolly.common.files

sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()

    class Failed : DownloadState()

    object Finished : DownloadState()
}
