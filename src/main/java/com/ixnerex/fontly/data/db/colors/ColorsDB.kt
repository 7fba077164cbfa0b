/*
 * Room database holding only the colours table, reached through ColorsDao.
 */
package com.ixnerex.fontly.data.db.colors

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixnerex.fontly.data.db.colors.model.ColorEntity

@Database(entities = [ColorEntity::class], version = 3)
abstract class ColorsDB : RoomDatabase() {
    abstract fun colorsDao(): ColorsDao
}
