/*
 * One stored template category keyed by its server id, with position holding its place.
 */
package com.garlero.customtemplates.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CustomTemplateCategoryDbEntity(
    @PrimaryKey val id: String,
    val position: Int,
    val name: String,
)
