/*
 * Converts between API items, stored Room rows and the screen models. API items become rows:
 * missing values become 0 or empty strings, and date strings are passed through toTimeStamp. Rows
 * become models unchanged. Items that lack an id all get id 0, so under the DAO's REPLACE inserts
 * they overwrite one another. For the paid flag, free=false gives paid=true, while free=true or a
 * missing flag gives paid=false.
 */
package com.garlero.staticsticker.data.convert

import com.garlero.staticsticker.core.entity.StickerCategoryEntity
import com.garlero.staticsticker.core.entity.StickerEntity
import com.garlero.staticsticker.data.api.dto.sticker.GetStickerCategoriesRespItem
import com.garlero.staticsticker.data.api.dto.sticker.StickersItem
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryWithFavouriteMarker
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity
import com.ixnerex.fontly.data.convert.toTimeStamp

/**
 * Missing values become 0 or empty strings; a missing free flag counts as free.
 */
fun toStickerCategoryDbEntity(item: GetStickerCategoriesRespItem) = StickerCategoryDbEntity(
    id = item.id ?: 0,
    title = item.title ?: "",
    imageUrl = item.imageUrl ?: "",
    thumbnailImageUrl = item.imageThumbnailUrl ?: "",
    paid = !(item.free ?: true),
    position = item.position ?: 0,
    previewUrl = item.previewImageUrl ?: "",
    backgroundUrl = item.backgroundImageUrl ?: "",
    updatedAt = item.updatedAt.toTimeStamp(),
    createdAt = item.createdAt.toTimeStamp(),
)

/**
 * categoryId comes from the caller, not from the item.
 */
fun toStickerDbEntity(item: StickersItem, categoryId: Int) = StickerDbEntity(
    id = item.id ?: 0,
    categoryId = categoryId,
    imageUrl = item.imageUrl ?: "",
    thumbnailImageUrl = item.imageThumbnailUrl ?: "",
    updatedAt = item.updatedAt.toTimeStamp(),
    position = item.position ?: 0,
)

/**
 * The stored row keeps only the update time, which stands for the creation time.
 */
fun toStickerEntity(entity: StickerDbEntity) = StickerEntity(
    id = entity.id,
    categoryId = entity.categoryId,
    imageUrl = entity.imageUrl,
    thumbnailImageUrl = entity.thumbnailImageUrl,
    createdAt = entity.updatedAt,
    position = entity.position,
)

/**
 * isStarred is true exactly when Room's Relation found a StarredStickerCategory with the same id.
 * Every other field is copied from the row, and centerImgTintColor starts at its default.
 */
fun toStickerCategoryEntity(row: StickerCategoryWithFavouriteMarker) = StickerCategoryEntity(
    id = row.category.id,
    title = row.category.title,
    imageUrl = row.category.imageUrl,
    thumbnailImageUrl = row.category.thumbnailImageUrl,
    paid = row.category.paid,
    position = row.category.position,
    previewUrl = row.category.previewUrl,
    backgroundUrl = row.category.backgroundUrl,
    updatedAt = row.category.updatedAt,
    createdAt = row.category.createdAt,
    isStarred = row.starred != null,
)
