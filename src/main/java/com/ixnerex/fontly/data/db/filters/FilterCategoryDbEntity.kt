/*
 * A filter category row keyed by id; filters select categories through categoryId.
 */
package com.ixnerex.fontly.data.db.filters

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FilterCategoryDbEntity(
    @PrimaryKey val id: Int,
    val createdAt: Long,
    val title: String,
    val updatedAt: Long,
)
