/*
 * Room database over the thread and message tables at schema version 4; raising the version with
 * no migrations lets DbModule's destructive fallback wipe both tables.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity

@Database(
    entities = [ThreadEntity::class, ThreadMessageEntity::class],
    version = 4,
)
abstract class ThreadsDb : RoomDatabase() {
    abstract fun threadsDao(): ThreadsDao
}
