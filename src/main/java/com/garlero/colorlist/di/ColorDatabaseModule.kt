/*
 * Gives Hilt one app-wide colour database in the file colors.db, built with the converter instance
 * Room requires, and hands out its DAO.
 */
package com.garlero.colorlist.di

import android.content.Context
import androidx.room.Room
import com.garlero.colorlist.db.BookmarkedColorDao
import com.garlero.colorlist.db.ColorDBConverters
import com.garlero.colorlist.db.ColorDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ColorDatabaseModule {

    @Provides
    @Singleton
    fun provideColorDatabase(@ApplicationContext context: Context): ColorDatabase =
        Room.databaseBuilder(context, ColorDatabase::class.java, "colors.db")
            .addTypeConverter(ColorDBConverters())
            .build()

    /**
     * Not scoped, so each request calls bookmarkedColorDao() again on that one database.
     */
    @Provides
    fun provideBookmarkedColorDao(database: ColorDatabase): BookmarkedColorDao = database.bookmarkedColorDao()
}
