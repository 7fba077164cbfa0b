package com.ixnerex.fontly.data.db.effect

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Marks the effect of the same id as having its square PNG saved. */
@Entity
data class DownloadedSquareEffect(@PrimaryKey val id: Int)
