/*
 * Room calls toJsonString when writing the images column and toList when reading it; an empty list
 * is stored as [].
 */
package com.ixnerex.backgrounds.data.db.model

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Stores a category's image URLs as one JSON array text. */
class BackGroundTypeConverter {
    @TypeConverter
    fun toJsonString(images: List<String>): String = Json.encodeToString(images)

    @TypeConverter
    fun toList(json: String): List<String> = Json.decodeFromString(json)
}
