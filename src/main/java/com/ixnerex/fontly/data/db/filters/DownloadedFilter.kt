package com.ixnerex.fontly.data.db.filters

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Marks the filter of the same id as having its file saved. */
@Entity
data class DownloadedFilter(@PrimaryKey val id: Int)
