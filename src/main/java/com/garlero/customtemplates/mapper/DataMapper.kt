/*
 * Converts API response models into Room entities and translates between the server's timestamp
 * text and epoch milliseconds.
 */
package com.garlero.customtemplates.mapper

import com.garlero.customtemplates.api.model.Data
import com.garlero.customtemplates.api.model.GetCategoriesRespItem
import com.garlero.customtemplates.api.model.TemplateDetails
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity

import java.text.SimpleDateFormat
import java.util.Locale

object DataMapper {

    /**
     * The quoted 'Z' is matched as literal text, so times are read in the formatter's default time
     * zone.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * A missing createdAt is stored as 0L.
     */
    fun Data.toEntity() = CustomTemplateDbEntity(
        id = id,
        gif = gif,
        thumbnail = thumbnail,
        title = title,
        video = video,
        updatedAt = updatedAt.parseDate(),
        createdAt = createdAt?.parseDate() ?: 0L
    )

    /**
     * Fields pass through unchanged; unlike Data.toEntity, timestamps are not parsed here.
     */
    fun TemplateDetails.toEntity() = CustomTemplateDetailsDbEntity(
        id = id,
        createdAt = createdAt,
        gif = gif,
        meta = meta,
        order = order,
        original = original,
        thumbnail = thumbnail,
        title = title,
        updatedAt = updatedAt,
        video = video,
    )

    /**
     * Throws ParseException on text that doesn't fit DATE_FORMAT. A new formatter is built on each
     * call, so no SimpleDateFormat instance is shared between threads.
     */
    fun String.parseDate() =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)?.time ?: 0L

    fun Long.toServerDateFormat() =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(this)

    fun GetCategoriesRespItem.toCategoryDbEntity() = CustomTemplateCategoryDbEntity(
        id = id,
        position = position,
        name = name
    )
}
