package com.ixnerex.fontly.data.repo

import com.ixnerex.fontly.data.db.effect.EffectDbEntity
import com.ixnerex.fontly.data.db.effect.EffectWithFiles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each upstream list is re-emitted with download flags set from attached files.
 */
fun Flow<List<EffectWithFiles>>.toDownloaded(): Flow<List<EffectDbEntity>> {
    return flow {
        this@toDownloaded.collect(DownloadedEffectsCollector(downstream = this))
    }
}
