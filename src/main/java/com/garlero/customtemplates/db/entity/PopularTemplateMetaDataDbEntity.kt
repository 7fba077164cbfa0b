package com.garlero.customtemplates.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A popular template: its id and the order the server gives it. */
@Entity
data class PopularTemplateMetaDataDbEntity(
    @PrimaryKey val id: String,
    val reversedOrder: Int,
)
