/*
 * One bookmarked colour row; the id is filled on insert and the timestamp orders the list newest
 * first.
 */
package com.garlero.colorlist.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garlero.engine.model.GradientColor

@Entity(tableName = "bookmarked_colors")
data class BookmarkedColor(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val color: GradientColor,
    val timestamp: Long,
)
