package com.garlero.staticsticker.data.db.model.sticker

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A category with its starred row, null when the category is not a favourite.
 */
data class StickerCategoryWithFavouriteMarker(
    @Embedded val category: StickerCategoryDbEntity,
    @Relation(parentColumn = "id", entityColumn = "id")
    val starred: StarredStickerCategory?,
)
