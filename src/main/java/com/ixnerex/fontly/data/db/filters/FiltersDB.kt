/*
 * Room database for filters, filter categories and downloaded-filter marks at schema version 1,
 * reached only through filtersDao.
 */
package com.ixnerex.fontly.data.db.filters

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [FilterDbEntity::class, FilterCategoryDbEntity::class, DownloadedFilter::class],
    version = 1,
)
abstract class FiltersDB : RoomDatabase() {
    abstract fun filtersDao(): FiltersDao
}
