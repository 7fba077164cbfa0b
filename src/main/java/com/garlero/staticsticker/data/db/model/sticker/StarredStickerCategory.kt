package com.garlero.staticsticker.data.db.model.sticker

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row here marks the category with this id as a favourite.
 */
@Entity
data class StarredStickerCategory(
    @PrimaryKey val id: Int,
)
