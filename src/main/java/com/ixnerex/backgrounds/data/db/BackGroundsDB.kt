/*
 * Room database holding only the background category table, which is reached through
 * backgroundDao.
 */
package com.ixnerex.backgrounds.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixnerex.backgrounds.data.db.model.BackgroundCategoryDbEntity

@Database(entities = [BackgroundCategoryDbEntity::class], version = 14)
abstract class BackGroundsDB : RoomDatabase() {
    abstract fun backgroundDao(): BackgroundDao
}
