/*
 * Room database with one table of CachedFile rows at schema version 1, reached through dao().
 */
package com.garlero.network.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.network.cache.db.entity.CachedFile

@Database(entities = arrayOf(CachedFile::class), version = 1)
abstract class CachedFilesDB : RoomDatabase() {
    abstract fun dao(): CachedFilesDao
}
