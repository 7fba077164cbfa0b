/*
 * A row of the projects table holding the project id, name, optional thumbnail path and modify
 * timestamp, with no stage data.
 */
package com.ixnerex.fontly.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "projects")
data class DbProjectWithoutStage(
    @PrimaryKey val id: String,
    val name: String,
    val thumbPath: String? = null,
    val modifyTimeStamp: Long,
)
