/*
 * Maps effect DTOs to Room rows, passing each date text through toTimeStamp.
 */
package com.ixnerex.fontly.data.convert

import com.ixnerex.fontly.data.api.dto.effects.EffectCategoryDto
import com.ixnerex.fontly.data.api.dto.effects.EffectDto
import com.ixnerex.fontly.data.db.effect.EffectCategoryDbEntity
import com.ixnerex.fontly.data.db.effect.EffectDbEntity

fun EffectCategoryDto.toCategoryEffectDbEntity() = EffectCategoryDbEntity(
    id = id,
    createdAt = createdAt.toTimeStamp(),
    title = title,
    updatedAt = updatedAt.toTimeStamp(),
)

/**
 * categoryId comes from the caller because EffectDto does not carry its category. The download
 * flags keep their false defaults, since the repo fills them from the marker rows.
 */
fun EffectDto.toEffectDbEntity(categoryId: Int) = EffectDbEntity(
    id = id,
    createdAt = createdAt.toTimeStamp(),
    squareImageUrl = squareImageUrl,
    storyImageUrl = storyImageUrl,
    title = title,
    updatedAt = updatedAt.toTimeStamp(),
    categoryId = categoryId,
)
