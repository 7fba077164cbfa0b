/*
 * One stored category row, keyed by the server id, with images kept as JSON text through
 * BackGroundTypeConverter.
 */
package com.ixnerex.backgrounds.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
@TypeConverters(BackGroundTypeConverter::class)
data class BackgroundCategoryDbEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val imageUrl: String,
    val images: List<String>,
    val premium: Boolean,
    val position: Int,
)
