/*
 * Turns each list of effects joined with their downloaded files into a list of plain effect
 * entities and passes it to the wrapped collector.
 */
package com.ixnerex.fontly.data.repo

import com.ixnerex.fontly.data.db.effect.EffectDbEntity
import com.ixnerex.fontly.data.db.effect.EffectWithFiles
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadedEffectsCollector(private val downstream: FlowCollector<List<EffectDbEntity>>) :
    FlowCollector<List<EffectWithFiles>> {
    override suspend fun emit(value: List<EffectWithFiles>) {
        downstream.emit(
            value.map {
                // Both flags are recomputed on every emission from whether a downloaded record
                // exists, replacing what the stored entity held.
                it.effectDbEntity.copy(
                    squareIsDownloaded = it.downloadedSquareEffect != null,
                    storyIsDownloaded = it.downloadedStoryEffect != null
                )
            }
        )
    }
}
