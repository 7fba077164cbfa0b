/*
 * Immutable record of one cached download, pairing its URL and status with progress and local
 * file.
 */
package com.garlero.network.cache.db.entity

import java.io.File

data class CachedFile(
    val id: Int = 0,
    val url: String,
    val cacheStatus: CacheStatus,
    val fileExtension: String,
    val progress: Int = 0,
    val file: File? = null
) {
    /**
     * Builds an entry without progress or file, which are set to 0 and null.
     */
    constructor(id: Int, url: String, cacheStatus: CacheStatus, fileExtension: String) :
        this(id, url, cacheStatus, fileExtension, 0, null)
}
