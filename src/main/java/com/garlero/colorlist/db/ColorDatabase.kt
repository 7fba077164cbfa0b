/*
 * Room database of bookmarked colours at schema version 1, with GradientColor columns stored
 * through ColorDBConverters.
 */
package com.garlero.colorlist.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [BookmarkedColor::class], version = 1)
@TypeConverters(ColorDBConverters::class)
abstract class ColorDatabase : RoomDatabase() {
    abstract fun bookmarkedColorDao(): BookmarkedColorDao
}
