/*
 * Maps filter DTOs to Room rows, passing each date text through toTimeStamp.
 */
package com.ixnerex.fontly.data.convert

import com.ixnerex.fontly.data.api.dto.filters.FilterCategoryDto
import com.ixnerex.fontly.data.api.dto.filters.FilterDto
import com.ixnerex.fontly.data.db.filters.FilterCategoryDbEntity
import com.ixnerex.fontly.data.db.filters.FilterDbEntity

/** A category without an id is stored as category 0, where the repo files its filters. */
fun FilterCategoryDto.toCategoryFilterDbEntity() = FilterCategoryDbEntity(
    id = id ?: 0,
    createdAt = createdAt.toTimeStamp(),
    title = title,
    updatedAt = updatedAt.toTimeStamp(),
)

/**
 * FilterDto has no category field, so the caller passes the id; for example, the filters of a
 * category decoded without an id belong with category 0. fileAndroidUrl is copied unchanged.
 */
fun FilterDto.toFilterDbEntity(categoryId: Int) = FilterDbEntity(
    id = id,
    createdAt = createdAt.toTimeStamp(),
    fileAndroidUrl = fileAndroidUrl,
    title = title,
    updatedAt = updatedAt.toTimeStamp(),
    categoryId = categoryId,
)
