/*
 * Room database over the sticker, category and favourite tables, reached through stickerDao. The
 * version must rise whenever those tables' columns change, because Room checks it against the
 * schema stored on the device.
 */
package com.garlero.staticsticker.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.staticsticker.data.db.model.sticker.StarredStickerCategory
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity

@Database(
    entities = [StickerDbEntity::class, StickerCategoryDbEntity::class, StarredStickerCategory::class],
    version = 16,
)
abstract class StickersContentDB : RoomDatabase() {
    abstract fun stickerDao(): StickerDao
}
