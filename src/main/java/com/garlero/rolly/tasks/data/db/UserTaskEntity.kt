package com.garlero.rolly.tasks.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One user task; data holds the whole UserTask as JSON.
 */
@Entity
data class UserTaskEntity(
    @PrimaryKey val id: String,
    val data: String,
    val createdDate: Long,
)
