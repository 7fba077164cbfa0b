package com.ixnerex.fontly.data.repo

import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.db.filters.FilterDbEntity
import com.ixnerex.fontly.data.db.filters.FilterWithFile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps only filters that have a cached entry and points each kept filter's filePath at its local
 * file. Uncached filters are dropped, so an all-uncached list maps to an empty list.
 */
internal fun Flow<List<FilterWithFile>>.toDownloadedFiltered(
    filesManager: FilesManager
): Flow<List<FilterDbEntity>> = map {
    it.mapNotNull { file ->
        if (file.cachedFilter != null) {
            file.filter.copy(
                filePath = filesManager.getFilterFile(id = file.filter.id).absolutePath
            )
        } else {
            null
        }
    }
}
