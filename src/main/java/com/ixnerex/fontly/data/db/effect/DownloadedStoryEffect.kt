package com.ixnerex.fontly.data.db.effect

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Marks the effect of the same id as having its story PNG saved. */
@Entity
data class DownloadedStoryEffect(@PrimaryKey val id: Int)
