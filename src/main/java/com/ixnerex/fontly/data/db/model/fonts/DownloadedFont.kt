package com.ixnerex.fontly.data.db.model.fonts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A font whose file is stored, or is being downloaded while inProgress.
 */
@Entity
data class DownloadedFont(
    @PrimaryKey val id: Int,
    val inProgress: Boolean,
)
