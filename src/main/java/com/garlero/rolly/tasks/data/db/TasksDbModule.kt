/*
 * Dagger module that builds the Room database in the file user_tasks.db from the application
 * context and hands out its UserTaskDao.
 */
package com.garlero.rolly.tasks.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class TasksDbModule {

    @Provides
    fun getUserTaskDb(@ApplicationContext appContext: Context): UserTaskDb {
        return Room
            .databaseBuilder(
                appContext,
                UserTaskDb::class.java,
                "user_tasks.db"
            )
            .build()
    }

    @Provides
    fun getUserTaskDao(db: UserTaskDb): UserTaskDao {
        return db.userTaskDao()
    }
}
