/*
 * Opens the four Room databases, each in its own file, and hands out their DAOs. The DAO providers
 * take the database as a parameter, so Dagger supplies the built database first. These functions
 * carry no scope, so every injection of a database calls databaseBuilder again and opens a new
 * instance on the same file.
 */
package com.ixnerex.fontly.data.di

import android.content.Context
import androidx.room.Room
import com.ixnerex.fontly.data.db.ContentDB
import com.ixnerex.fontly.data.db.FontsDao
import com.ixnerex.fontly.data.db.colors.ColorsDB
import com.ixnerex.fontly.data.db.colors.ColorsDao
import com.ixnerex.fontly.data.db.effect.EffectsDB
import com.ixnerex.fontly.data.db.effect.EffectsDao
import com.ixnerex.fontly.data.db.filters.FiltersDB
import com.ixnerex.fontly.data.db.filters.FiltersDao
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
        // Room opens content.db lazily, on its first query. If the stored version then differs and
        // no migration exists, the tables are dropped and recreated rather than the open failing.
        return Room.databaseBuilder(appContext, ContentDB::class.java, "content.db")
            .fallbackToDestructiveMigration(true)
            .build()
    }

    @Provides
    fun getContentDao(contentDB: ContentDB): FontsDao {
        return contentDB.fontDao()
    }

    /** The colours, effects and filters tables are copies of the server's lists too. */
    @Provides
    fun getColorsDb(@ApplicationContext appContext: Context): ColorsDB =
        Room.databaseBuilder(appContext, ColorsDB::class.java, "colors.db").fallbackToDestructiveMigration(true).build()

    @Provides
    fun getColorsDao(contentDB: ColorsDB): ColorsDao = contentDB.colorsDao()

    /**
     * Effects and filters each get their own file, so dropping one database's tables on a version
     * change leaves the other databases' data intact.
     */
    @Provides
    fun getEffectsDb(@ApplicationContext appContext: Context): EffectsDB =
        Room.databaseBuilder(appContext, EffectsDB::class.java, "effects.db").fallbackToDestructiveMigration(true).build()

    @Provides
    fun getEffectsDao(contentDB: EffectsDB): EffectsDao = contentDB.effectsDao()

    @Provides
    fun getFiltersDb(@ApplicationContext appContext: Context): FiltersDB =
        Room.databaseBuilder(appContext, FiltersDB::class.java, "filters.db").fallbackToDestructiveMigration(true).build()

    @Provides
    fun getFiltersDao(contentDB: FiltersDB): FiltersDao = contentDB.filtersDao()
}
