package com.garlero.network.cache

import com.garlero.network.cache.db.entity.CachedFile
import java.io.File

/**
 * Each helper returns a changed copy. Neither file nor progress is a column of the CachedFile
 * table, so neither value is stored.
 */
fun CachedFile.addFile(file: File) = copy(file = file)
fun CachedFile.addProgress(progress: Int) = copy(progress = progress)
