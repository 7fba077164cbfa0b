/*
 * Room database at version 1 holding only UserTaskEntity rows, reached through userTaskDao.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [UserTaskEntity::class], version = 1)
abstract class UserTaskDb : RoomDatabase() {
    abstract fun userTaskDao(): UserTaskDao
}
