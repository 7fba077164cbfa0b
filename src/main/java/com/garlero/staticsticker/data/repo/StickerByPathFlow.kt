/*
 * Wraps a database sticker flow as a domain sticker flow; each collect collects the source once
 * and converts every emission through StickerByPathCollector.
 */
package com.garlero.staticsticker.data.repo

import com.garlero.staticsticker.core.entity.StickerEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StickerByPathFlow(private val source: Flow<StickerDbEntity?>) : Flow<StickerEntity?> {
    override suspend fun collect(collector: FlowCollector<StickerEntity?>) {
        source.collect(StickerByPathCollector(collector))
    }
}
