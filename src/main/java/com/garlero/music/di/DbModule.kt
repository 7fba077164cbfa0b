/*
 * Builds the Room database file music.db on the application context and hands out its DAO.
 */
package com.garlero.music.di

import android.content.Context
import androidx.room.Room
import com.garlero.music.data.db.MusicDB
import com.garlero.music.data.db.MusicDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {
    /**
     * With the destructive fallback, a schema version that has no migration drops and recreates
     * the tables, and the stored songs are lost.
     */
    @Provides
    fun getContentDb(@ApplicationContext appContext: Context): MusicDB =
        Room.databaseBuilder(appContext, MusicDB::class.java, "music.db")
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun getBackgroundDao(contentDB: MusicDB): MusicDao = contentDB.musicDao()
}
