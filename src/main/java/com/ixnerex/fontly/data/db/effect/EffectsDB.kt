/*
 * Room database for effects, their categories and the two download marker tables, all reached
 * through EffectsDao.
 */
package com.ixnerex.fontly.data.db.effect

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        EffectDbEntity::class,
        EffectCategoryDbEntity::class,
        DownloadedSquareEffect::class,
        DownloadedStoryEffect::class,
    ],
    version = 1,
)
abstract class EffectsDB : RoomDatabase() {
    abstract fun effectsDao(): EffectsDao
}
