/*
 * Adapts a domain-sticker collector to accept database stickers: each emitted row is converted
 * with toStickerEntity and forwarded, with null forwarded unchanged.
 */
package com.garlero.staticsticker.data.repo

import com.garlero.staticsticker.core.entity.StickerEntity
import com.garlero.staticsticker.data.convert.toStickerEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity
import kotlinx.coroutines.flow.FlowCollector

class StickerByPathCollector(private val collector: FlowCollector<StickerEntity?>) :
    FlowCollector<StickerDbEntity?> {
    override suspend fun emit(value: StickerDbEntity?) {

        collector.emit(value?.let { toStickerEntity(it) })
    }
}
