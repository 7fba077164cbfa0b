package com.garlero.customtemplates.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A template's details as the server gives them; dates stay server texts. */
@Entity
data class CustomTemplateDetailsDbEntity(
    @PrimaryKey val id: String,
    val createdAt: String,
    val gif: String,
    val meta: String,
    val order: Int,
    val original: String,
    val thumbnail: String,
    val title: String,
    val updatedAt: String,
    val video: String,
)
