/*
 * Dagger providers that build the Room database file for chat threads from the application context
 * and hand out its DAO, so callers can inject the DAO directly.
 */
package com.garlero.rolly.chat.threads.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {

    @Provides
    fun getChatDb(@ApplicationContext appContext: Context): ThreadsDb {
        return Room.databaseBuilder(
            appContext,
            ThreadsDb::class.java, "chats_threads.db"
        ).fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getThreadsDao(db: ThreadsDb): ThreadsDao {
        return db.threadsDao()
    }
}
