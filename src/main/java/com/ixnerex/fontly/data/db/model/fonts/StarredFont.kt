/*
 * A row's presence marks the font of the same id as starred.
 */
package com.ixnerex.fontly.data.db.model.fonts

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StarredFont(
    @PrimaryKey val id: Int,
)
