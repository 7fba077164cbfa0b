package com.garlero.customtemplates.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A template of the list; dates are epoch millis. */
@Entity
data class CustomTemplateDbEntity(
    @PrimaryKey val id: String,
    val gif: String,
    val thumbnail: String,
    val title: String,
    val video: String,
    val updatedAt: Long,
    val createdAt: Long,
)
