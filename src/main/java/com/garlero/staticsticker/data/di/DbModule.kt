/*
 * Builds the Room database for sticker content and hands out its DAO, which the second provider
 * takes from whatever StickersContentDB instance the graph supplies.
 */
package com.garlero.staticsticker.data.di

import android.content.Context
import androidx.room.Room
import com.garlero.staticsticker.data.db.StickerDao
import com.garlero.staticsticker.data.db.StickersContentDB
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {
    /**
     * The sticker tables are a copy of the server's lists, so a schema change without a migration
     * drops them and they load again.
     */
    @Provides
    fun getContentDb(@ApplicationContext appContext: Context): StickersContentDB {
        // The file name picks the database on disk; a different name would open a separate, empty
        // database.
        return Room.databaseBuilder(appContext, StickersContentDB::class.java, "stickers.db")
            .fallbackToDestructiveMigration(true)
            .build()
    }

    @Provides
    fun getStickerDao(db: StickersContentDB): StickerDao {
        return db.stickerDao()
    }
}
