package com.garlero.customtemplates.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Links a template to one of its categories. */
@Entity(indices = [Index("templateId"), Index("categoryId")])
data class TemplateToCategoryDbEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val templateId: String,
    val categoryId: String,
)
