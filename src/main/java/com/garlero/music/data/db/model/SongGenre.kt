/*
 * Stored catalogue genre in table songgenre; title sits in column titile, and position sets the
 * display order.
 */
package com.garlero.music.data.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "songgenre")
data class SongGenre(
    @PrimaryKey val id: String,
    val iconUrl: String,
    val photoOriginalUrl: String,
    val photoThumbUrl: String,
    val position: Int,
    @ColumnInfo(name = "titile") val title: String,
)
