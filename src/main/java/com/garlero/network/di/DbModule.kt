/*
 * Hilt module that provides the Room cache database and its DAO, which is taken from whatever
 * database the first provider builds.
 */
package com.garlero.network.di

import android.content.Context
import androidx.room.Room
import com.garlero.network.cache.db.CachedFilesDB
import com.garlero.network.cache.db.CachedFilesDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {

    @Provides
    fun getTemplatesDb(@ApplicationContext appContext: Context): CachedFilesDB {
        // Opens files-cache.db with the application context; if the schema version changes with no
        // migration, Room drops and recreates the tables, so cached rows are lost.
        return Room.databaseBuilder(
            appContext,
            CachedFilesDB::class.java,
            "files-cache.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun templatesDao(db: CachedFilesDB): CachedFilesDao {
        return db.dao()
    }
}
