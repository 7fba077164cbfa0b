/*
 * Pairs a filter with its DownloadedFilter row of equal id, or null when no such row exists.
 */
package com.ixnerex.fontly.data.db.filters

import androidx.room.Embedded
import androidx.room.Relation

data class FilterWithFile(
    @Embedded
    val filter: FilterDbEntity,
    @Relation(parentColumn = "id", entityColumn = "id")
    val cachedFilter: DownloadedFilter?,
)
