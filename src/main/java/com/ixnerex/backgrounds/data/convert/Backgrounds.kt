/*
 * Maps server items to database rows and rows to screen entities, copying every field except free,
 * which becomes premium inverted.
 */
package com.ixnerex.backgrounds.data.convert

import com.ixnerex.backgrounds.core.BackgroundCategoryEntity
import com.ixnerex.backgrounds.data.api.GetBackgroundsRespItem
import com.ixnerex.backgrounds.data.db.model.BackgroundCategoryDbEntity

/**
 * Example: free = true is stored as premium = false, and an item without free defaults to true, so
 * it is stored as free.
 */
fun GetBackgroundsRespItem.toBackgroundCategoryDbEntity() = BackgroundCategoryDbEntity(
    id = id,
    title = title,
    imageUrl = imageUrl,
    images = images,
    premium = !free,
    position = position,
)

fun BackgroundCategoryDbEntity.toBackgroundCategoryEntity() = BackgroundCategoryEntity(
    id = id,
    title = title,
    imageUrl = imageUrl,
    images = images,
    premium = premium,
    position = position,
)
