/*
 * Joins a font with the DownloadedFont and StarredFont rows sharing its id; each is null when that
 * row is absent.
 */
package com.ixnerex.fontly.data.db.model.fonts

import androidx.room.Embedded
import androidx.room.Relation

data class FontWithFile(
    @Embedded val font: FontDbEntity,
    @Relation(parentColumn = "id", entityColumn = "id")
    val cachedFont: DownloadedFont?,
    @Relation(parentColumn = "id", entityColumn = "id")
    val starredFont: StarredFont?,
)
