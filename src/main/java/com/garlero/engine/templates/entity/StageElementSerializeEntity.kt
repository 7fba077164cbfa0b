/*
 * Models stage elements as a sealed serializable hierarchy of label and sticker variants that
 * share base data. kotlinx.serialization picks the concrete variant while decoding from each
 * subclass's serial name.
 */
package com.garlero.engine.templates.entity

import com.garlero.engine.templates.entity.elements.ShadowConfigSerializeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StageElementSerializeEntity {
    /**
     * Every variant must supply this, so code can read common element data without knowing the
     * subclass.
     */
    abstract val base: BaseElementSerializeEntity

    /**
     * This name is the discriminator matched when decoding. Besides base, only text, size, font
     * and fill are required, and omitted styling fields decode as null.
     */
    @SerialName("stageLabel")
    @Serializable
    class StageLabelSerializableEntity(
        override val base: BaseElementSerializeEntity,
        val text: String,
        val textSize: Float,
        val fontId: Int,
        val fillColor: ColorSerializeEntity,

        val strokeColor: ColorSerializeEntity? = null,
        val backGroundColor: ColorSerializeEntity? = null,
        val strokeWidth: Float? = null,
        val lineInterval: Int? = null,
        val letterSpacing: Float? = null,
        val textAlign: Int? = null,

        val cornerRadius: Float? = null,
        val borderWidth: Float? = null,
        val borderColor: ColorSerializeEntity? = null,
        val curveFactor: Float? = null,

        val backOffsetX: Float? = null,
        val backOffsetY: Float? = null,

        val shadowConfig: ShadowConfigSerializeEntity? = null,
        val customPredefinedPath: String? = null

    ) : StageElementSerializeEntity()

    /**
     * Stickers need only base and a sticker id, and fill colour reads as null when absent.
     */
    @SerialName("stageSticker")
    @Serializable
    data class StageStickerSerializableEntity(
        override val base: BaseElementSerializeEntity,
        val stickerId: String,
        val fillColor: ColorSerializeEntity? = null
    ) : StageElementSerializeEntity()

}
