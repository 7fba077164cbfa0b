/*
 * Converts sticker data in two steps: network DTOs become database models, filling nulls with
 * defaults, and those models become core entities for the rest of the app.
 */
package com.ixnerex.fontly.data.convert

import com.ixnerex.fontly.core.entity.StickerCategoryEntity
import com.ixnerex.fontly.core.entity.StickerEntity
import com.ixnerex.fontly.data.api.dto.sticker.GetStickerCategoriesRespItem
import com.ixnerex.fontly.data.api.dto.sticker.StickersItem
import com.ixnerex.fontly.data.db.model.sticker.StickerCategoryDbEntity
import com.ixnerex.fontly.data.db.model.sticker.StickerDbEntity

/**
 * Missing values fall back to 0 or an empty string; paid inverts free with null counted as free,
 * so free=false gives paid=true and a missing free gives paid=false.
 */
fun GetStickerCategoriesRespItem.toStickerCategoryDbEntity() = StickerCategoryDbEntity(
    id = id ?: 0,
    title = title ?: "",
    imageUrl = imageUrl ?: "",
    thumbnailImageUrl = imageThumbnailUrl ?: "",
    paid = !(free ?: true),
    position = position ?: 0,
    previewUrl = previewImageUrl ?: "",
    backgroundUrl = backgroundImageUrl ?: "",
    updatedAt = toTimeStamp(updatedAt)
)

/**
 * The category id is passed in by the caller rather than read from the item; a missing sticker id
 * becomes 0, so several id-less stickers would share that id.
 */
fun StickersItem.toStickerDbEntity(categoryId: Int) = StickerDbEntity(
    id = id ?: 0,
    categoryId = categoryId,
    imageUrl = imageUrl ?: "",
    thumbnailImageUrl = imageThumbnailUrl ?: "",
    updatedAt = toTimeStamp(updatedAt)
)

fun StickerDbEntity.toStickerEntity() = StickerEntity(
    id = id,
    categoryId = categoryId,
    imageUrl = imageUrl,
    thumbnailImageUrl = thumbnailImageUrl,
    updatedAt = updatedAt
)

/**
 * The favourite flag comes from the caller rather than from the row; every other field is copied
 * across unchanged.
 */
fun StickerCategoryDbEntity.toStickerCategoryEntity(isFavourite: Boolean) = StickerCategoryEntity(
    id = id,
    title = title,
    imageUrl = imageUrl,
    thumbnailImageUrl = thumbnailImageUrl,
    paid = paid,
    position = position,
    previewUrl = previewUrl,
    backgroundUrl = backgroundUrl,
    isFavourite = isFavourite,
    updatedAt = updatedAt
)
