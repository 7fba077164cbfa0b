/*
 * Room row for an effect category, with its dates stored as Long.
 */
package com.ixnerex.fontly.data.db.effect

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EffectCategoryDbEntity(
    @PrimaryKey val id: Int,
    val createdAt: Long,
    val title: String,
    val updatedAt: Long,
)
