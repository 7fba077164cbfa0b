/*
 * Room database at schema version 1 that holds only SDChatMessageEntity and is reached through
 * chatDao.
 */
package com.garlero.stableai.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.stableai.db.entity.SDChatMessageEntity

@Database(
    entities = [SDChatMessageEntity::class],
    version = 1,
)
abstract class SDChatDb : RoomDatabase() {
    abstract fun chatDao(): SDChatDao
}
