/*
 * Converts a Stage to and from StageSerializeEntity for templates. Serialization takes the
 * viewport size and maps only label and sticker elements through their toSerializable helpers,
 * which use the content provider. Deserialization runs the reverse mappers in list order, and
 * stickers also need a StickerLoader. Any other element type is dropped both ways.
 */
package com.garlero.engine.templates.entity

import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.elements.toSerializable
import com.garlero.engine.templates.entity.elements.toStageLabel
import com.garlero.engine.templates.entity.elements.toStageSticker

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

private fun idToWord(i: Int): String {
    return when (i) {
        1 -> "first"
        2 -> "second"
        3 -> "third"
        4 -> "fourth"
        else -> "${i}th"
    }
}

/**
 * Counts only StageLabel elements, in element order, so the second label becomes "template:second"
 * even when stickers come before it. Ids are changed in place, and the same stage is returned so
 * calls can be chained.
 */
internal fun Stage.prepareLabelsIdsForSerialization(): Stage {
    var i = 1
    this.elements.forEach { element ->
        if (element is StageLabel) {
            element.id = "template:${idToWord(i)}"
            i++
        }
    }
    return this
}

suspend fun Stage.toSerializable(provider: TemplateContentProvider) = StageSerializeEntity(
    viewPortWidth.toInt(),
    viewPortHeight.toInt(),
    this.elements.map { stageElement ->
        when (stageElement) {
            is StageLabel -> stageElement.toSerializable(provider)
            is StageSticker -> stageElement.toSerializable(provider)
            else -> null
        }
    }.filterNotNull()
)

fun StageSerializeEntity.getResolution(): Resolution {
    return Resolution(
        viewPortWidth,
        viewPortHeight
    )
}

suspend fun StageSerializeEntity.getStageElements(
    templateContentProvider: TemplateContentProvider,
    stickerLoader: StickerLoader
): List<StageElement> {
    return this.elements.asFlow()
        .buffer()
        .map { stageElement ->
            when (stageElement) {
                is StageElementSerializeEntity.StageLabelSerializableEntity -> stageElement.toStageLabel(
                    templateContentProvider
                )

                is StageElementSerializeEntity.StageStickerSerializableEntity -> stageElement.toStageSticker(
                    templateContentProvider, stickerLoader
                )

                else -> null
            }
        }
        .filterNotNull()
        .toList()
}
