/*
 * Stored forms of compositions and spacers. Each SerialName is the type tag written to the output,
 * and reading it back picks the class. deserialize creates a default element of the matching type,
 * then restores it from the entity.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.composition.AutoSizeCompositionElement
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.composition.StageSpacer
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A composition: the shared fields and its stored children, in drawing order.
 */
@Serializable
sealed class CompositionSerializeEntity : BasicStageElementSerializeEntity() {
    /**
     * Declared as the sealed base, so each child is written with its own type tag and read back as
     * its own subclass. That also lets compositions nest inside compositions.
     */
    var elements: List<BasicStageElementSerializeEntity> = emptyList()
}

@Serializable
@SerialName("horizontal_composition")
class HorizontalCompositionSerializeEntity : CompositionSerializeEntity() {
    /**
     * For horizontal and vertical compositions, LinearCompositionElement's restore first takes w
     * and h from the stored rect, so the restored element keeps at least its stored size.
     */
    override fun deserialize(loader: StickerLoader) =
        HorizontalCompositionElement().also { it.restoreFromSerializeEntity(this, loader) }
}

@Serializable
@SerialName("vertical_composition")
class VerticalCompositionSerializeEntity : CompositionSerializeEntity() {
    override fun deserialize(loader: StickerLoader) =
        VerticalCompositionElement().also { it.restoreFromSerializeEntity(this, loader) }
}

@Serializable
@SerialName("autosize_composition")
class AutoSizeCompositionSerializeEntity : CompositionSerializeEntity() {
    /**
     * Same pattern: a default element, then restored from this entity.
     */
    override fun deserialize(loader: StickerLoader) =
        AutoSizeCompositionElement().also { it.restoreFromSerializeEntity(this, loader) }
}

/**
 * A spacer: only the shared fields, its size is its rect.
 */
@Serializable
@SerialName("spacer")
class SpacerSerializeEntity : BasicStageElementSerializeEntity() {
    /**
     * StageSpacer's restore is restoreFromSerializableEntity and takes no loader. Its size comes
     * from the stored rect.
     */
    override fun deserialize(loader: StickerLoader) =
        StageSpacer().also { it.restoreFromSerializableEntity(this) }
}
