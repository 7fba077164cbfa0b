/*
 * Converts font data from the network response into a database row, and from a row into the domain
 * model, replacing every missing API field with a default. toFontEntity adds cache and star state
 * that the row does not store, so callers must look that state up and pass it in.
 */
package com.ixnerex.fontly.data.convert

import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.data.api.dto.fonts.GetFontsRespItem
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.db.model.fonts.FontType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each null field becomes 0, an empty string or false, and a null or blank Android file URL falls
 * back to the generic fileUrl. fontType is decided from fileUrl alone: a name ending in .otf, in
 * any letter case, gives OTF, and anything else, null included, gives TTF. A missing free flag
 * counts as free, so premium is false.
 */
fun GetFontsRespItem.toFontDbEntity(): FontDbEntity {
    return FontDbEntity(
        id = this.id ?: 0,
        title = this.title ?: "",
        imageUrl = this.imageUrl ?: "",
        fileUrl = this.fileAndroidUrl.takeIf { !it.isNullOrBlank() } ?: this.fileUrl ?: "",
        backgroundUrl = this.backgroundUrl ?: "",
        miniImageUrl = this.miniImageUrl ?: "",
        storyImageUrl = this.storyImageUrl ?: "",
        storyBackgroundImageUrl = this.storyBackgroundImageUrl ?: "",
        position = this.position ?: 0,
        fontType =
            this
                .fileUrl
                ?.takeIf { it.endsWith(".otf", ignoreCase = true) }
                ?.let { FontType.OTF }
                ?: FontType.TTF,
        premium = !(this.free ?: true),
        hasColors = !this.colors.isNullOrEmpty(),
        updatedAt = this.updatedAt.toTimeStamp(),
        createdAt = this.createdAt.toTimeStamp(),
    )
}

fun FontDbEntity.toFontEntity(
    cached: Boolean,
    cacheInProgress: Boolean,
    starred: Boolean,
): FontEntity {
    // Determine cache status
    val cacheStatus =
        if (cached) {
            // cacheInProgress is read only when cached is true, so cached false with
            // cacheInProgress true still gives None.
            if (cacheInProgress) {
                CacheStatus.Downloading()
            } else {
                CacheStatus.AvailableOffline
            }
        } else {
            CacheStatus.None
        }

    return FontEntity(
        id = this.id,
        title = this.title,
        imageUrl = this.imageUrl,
        fileUrl = this.fileUrl,
        backgroundUrl = this.backgroundUrl,
        miniImageUrl = this.miniImageUrl,
        storyImageUrl = this.storyImageUrl,
        storyBackgroundImageUrl = this.storyBackgroundImageUrl,
        position = this.position,
        cacheStatus = cacheStatus,
        fontType = this.fontType,
        premium = this.premium,
        starred = starred,
        hasColors = this.hasColors,
        updatedAt = this.updatedAt,
        createdAt = this.createdAt,
    )
}

/**
 * Null input gives 0. The pattern carries no zone, so the device default zone is used. Text that
 * does not match from its first character throws ParseException. Anything after the seconds, such
 * as a fractional part or a zone suffix, is ignored.
 */
fun String?.toTimeStamp(): Long =
    this?.let { s ->
        val formatter =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.US,
            )
        formatter.parse(s)?.time
    } ?: 0L
