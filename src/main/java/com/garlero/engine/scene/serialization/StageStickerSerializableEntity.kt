/*
 * Stores a sticker. StageSticker.createFrom rebuilds the sticker from these fields and is given
 * the loader.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.templates.entity.ColorSerializeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sticker: its image path, tint and clip (ClipType ordinal and corner radius).
 */
@Serializable
@SerialName("sticker")
class StageStickerSerializableEntity : BasicStageElementSerializeEntity() {
    /**
     * null when no image path is stored.
     */
    var currentStickerUrl: String? = null
    var fillColor: ColorSerializeEntity = ColorSerializeEntity("#00000000")
    /**
     * Ordinal of ClipType: 0 is NONE, 1 is CIRCLE, 2 is SQUARE.
     */
    var clipType: Int = 0
    var clipRadius: Float = 0f

    override fun deserialize(loader: StickerLoader): StageSticker = StageSticker.createFrom(this, loader)
}
