package com.ixnerex.fontly.data.di

import android.content.Context
import androidx.room.Room
import com.ixnerex.fontly.data.db.ContentDB
import com.ixnerex.fontly.data.db.FontsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {
    /**
     * The fonts tables are a copy of the server's list, so a schema change without a migration
     * drops them and they load again.
     */
    @Provides
    fun getContentDb(@ApplicationContext appContext: Context): ContentDB {
        return Room.databaseBuilder(appContext, ContentDB::class.java, "content.db")
            .fallbackToDestructiveMigration(true)
            .build()
    }

    @Provides
    fun getContentDao(contentDB: ContentDB): FontsDao {
        return contentDB.fontDao()
    }
}
