/*
 * Room database for the font catalogue, with tables for fonts, downloaded fonts and starred fonts,
 * all reached through FontsDao.
 */
package com.ixnerex.fontly.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixnerex.fontly.data.db.model.fonts.DownloadedFont
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.db.model.fonts.StarredFont

@Database(
    entities = [FontDbEntity::class, DownloadedFont::class, StarredFont::class],
    version = 16,
)
abstract class ContentDB : RoomDatabase() {
    abstract fun fontDao(): FontsDao
}
