/*
 * Declares the Room database over the five template tables at schema version 2; callers reach
 * every query through the one DAO returned by templatesDao.
 */
package com.garlero.customtemplates.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity
import com.garlero.customtemplates.db.entity.TemplateToCategoryDbEntity

@Database(
    entities = [
        CustomTemplateDbEntity::class,
        CustomTemplateDetailsDbEntity::class,
        CustomTemplateCategoryDbEntity::class,
        TemplateToCategoryDbEntity::class,
        PopularTemplateMetaDataDbEntity::class
    ],
    version = 2
)
abstract class CustomTemplatesDB : RoomDatabase() {

    /**
     * Each call returns the same lazily built DAO instance held by the implementation class.
     */
    abstract fun templatesDao(): TemplatesDao
}
