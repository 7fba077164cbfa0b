/*
 * Converts a StageSticker to and from its serialized template entity. Writing stores the base
 * properties, the fill color and a sticker id resolved from the current sticker path. Reading
 * creates a sticker with the given loader, applies the base through readEntity, sets the color,
 * and resolves the id back to a path.
 */
package com.garlero.engine.templates.entity.elements

import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.StageElementSerializeEntity
import com.garlero.engine.templates.entity.basicSerializable
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable

/**
 * A null sticker path is looked up as an empty string, and an unresolved lookup stores an empty
 * id.
 */
internal suspend fun StageSticker.toSerializable(templateContentProvider: TemplateContentProvider): StageElementSerializeEntity =
    StageElementSerializeEntity.StageStickerSerializableEntity(
        base = basicSerializable(),
        stickerId = templateContentProvider.provideStickerIdByPath(currentStickerPath ?: "") ?: "",
        fillColor = fillColor.toSerializable()
    )

internal suspend fun StageElementSerializeEntity.StageStickerSerializableEntity.toStageSticker(
    templateContentProvider: TemplateContentProvider,
    stickerLoader: StickerLoader
): StageSticker = StageSticker(loader = stickerLoader).apply {
    readEntity(this@toStageSticker.base)
    // The fill color is kept at its default when the stored value is null or its conversion gives
    // null.
    this@toStageSticker.fillColor?.toColorModel()?.let { fillColor = it }
    opacity = this@toStageSticker.base.opacity
    // An empty id skips the lookup, leaving currentStickerPath as the constructor set it.
    if (stickerId.isNotEmpty()) {
        currentStickerPath = templateContentProvider.provideStickerPathById(stickerId)
    }
}
