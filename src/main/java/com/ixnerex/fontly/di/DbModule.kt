/*
 * Builds the Room database for projects and exposes its DAO for injection. Two type converters are
 * registered on the builder: a CommonConverters wired with the "software" sticker loader, which
 * serves as both sticker and text loader, and a FontlyConverters. Neither provider is scoped, so
 * Dagger calls them again for each request.
 */
package com.ixnerex.fontly.di

import android.content.Context

import androidx.room.Room

import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.sticker.StickerLoader
import com.ixnerex.commonandroid.utils.CommonConverters
import com.ixnerex.fontly.data.db.FontlyConverters
import com.ixnerex.fontly.data.db.ProjectsDB
import com.ixnerex.fontly.data.db.ProjectsDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

@Module
class DbModule {
    @Provides
    fun getProjectsDb(
        @ApplicationContext appContext: Context,
        @Named("software")stickerLoader: StickerLoader,
        resourceDrawableLoader: ResourceDrawableLoader
    ): ProjectsDB {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes and no migration is given, so stored projects are lost on such an
        // upgrade.
        return Room.databaseBuilder(appContext, ProjectsDB::class.java, "prodjcts.db")
            .fallbackToDestructiveMigration()
            .addTypeConverter(
                CommonConverters(
                    stickerLoader = stickerLoader,
                    textLoader = stickerLoader,
                    resourceDrawableLoader = resourceDrawableLoader
                )
            )
            .addTypeConverter(FontlyConverters())
            .build()
    }

    @Provides
    fun getProjectsDao(projDB: ProjectsDB): ProjectsDao {
        // Each call asks the database passed in for its DAO, so the DAO is tied to that ProjectsDB
        // instance.
        return projDB.projectsDao()
    }
}
