/*
 * A Room database at schema version 3 that registers only the projects table and the Resolution
 * converters.
 */
package com.ixnerex.fontly.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [DbProjectWithoutStage::class], version = 3)
@TypeConverters(FontlyConverters::class)
abstract class ProjectsDB : RoomDatabase(){
    abstract fun projectsDao() : ProjectsDao
}
