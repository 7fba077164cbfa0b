/*
 * Supplies the Room database in the file backgrounds.db and the background DAO taken from it.
 * Passing true to fallbackToDestructiveMigration drops every table, not only the ones Room knows,
 * when no migration fits.
 */
package com.ixnerex.backgrounds.di

import android.content.Context
import androidx.room.Room
import com.ixnerex.backgrounds.data.db.BackGroundsDB
import com.ixnerex.backgrounds.data.db.BackgroundDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {
    /** The table is a copy of the server's list, so a schema change drops it and it loads again. */
    @Provides
    fun getContentDb(@ApplicationContext appContext: Context): BackGroundsDB =
        Room.databaseBuilder(appContext, BackGroundsDB::class.java, "backgrounds.db")
            .fallbackToDestructiveMigration(true)
            .build()

    /**
     * The DAO comes from whichever database instance the graph hands to this call.
     */
    @Provides
    fun getBackgroundDao(contentDB: BackGroundsDB): BackgroundDao = contentDB.backgroundDao()
}
