/*
 * Dagger module that provides the Room templates database, stored as templates.db, and the DAO
 * taken from it.
 */
package com.garlero.customtemplates.di

import android.content.Context

import androidx.room.Room

import com.garlero.customtemplates.db.CustomTemplatesDB
import com.garlero.customtemplates.db.TemplatesDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {

    @Provides
    fun getTemplatesDb(
        @ApplicationContext appContext: Context,
    ): CustomTemplatesDB {
        // When no migration covers a schema change, the destructive fallback drops and recreates
        // the tables, so cached rows are lost.
        return Room.databaseBuilder(
            appContext,
            CustomTemplatesDB::class.java, "templates.db"
        ).fallbackToDestructiveMigration().build()
    }


    @Provides
    fun templatesDao(db: CustomTemplatesDB): TemplatesDao = db.templatesDao()

}
