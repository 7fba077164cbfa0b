/*
 * Joins an effect with its two download marker rows by equal id. Each marker is null when that PNG
 * has not been recorded as saved.
 */
package com.ixnerex.fontly.data.db.effect

import androidx.room.Embedded
import androidx.room.Relation

data class EffectWithFiles(
    @Embedded
    val effectDbEntity: EffectDbEntity,
    @Relation(parentColumn = "id", entityColumn = "id")
    val downloadedSquareEffect: DownloadedSquareEffect?,
    @Relation(parentColumn = "id", entityColumn = "id")
    val downloadedStoryEffect: DownloadedStoryEffect?,
)
