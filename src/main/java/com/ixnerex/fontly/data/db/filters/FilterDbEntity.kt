package com.ixnerex.fontly.data.db.filters

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A filter and the URL of its file; filePath is not stored, the repo sets it to the saved file.
 */
@Entity
data class FilterDbEntity(
    @PrimaryKey val id: Int,
    val createdAt: Long,
    val fileAndroidUrl: String,
    val title: String,
    val updatedAt: Long,
    val categoryId: Int,
    @Ignore val filePath: String? = null,
)
