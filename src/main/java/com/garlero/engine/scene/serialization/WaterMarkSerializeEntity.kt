/*
 * Stores the watermark's settings along with the entity of its logo.
 * StageWaterMark.createFromSerializeEntity rebuilds the watermark using the loader.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.watermark.StageWaterMark
import com.garlero.engine.templates.entity.ColorSerializeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The full-canvas watermark: its colour, grid and logo layout, and the logo element itself.
 */
@Serializable
@SerialName("watermark")
class WaterMarkSerializeEntity : BasicStageElementSerializeEntity() {
    var color: ColorSerializeEntity = ColorSerializeEntity("#00000000")
    /**
     * kotlinx.serialization writes enums by name, so renaming a constant breaks reading projects
     * already stored.
     */
    var gridType: StageWaterMark.WaterMarkGridType = StageWaterMark.WaterMarkGridType.NO_GRID
    var logoType: StageWaterMark.WaterMarkLogoType = StageWaterMark.WaterMarkLogoType.SIMPLE_CENTER
    /**
     * Defaults to the watermark's smallest margin.
     */
    var margin: Float = StageWaterMark.MIN_MARGIN
    var rotation: Float = 0f
    var logoScale: Float = 1f
    /**
     * Any element type may be the logo, written with its own type tag; null when there is no logo.
     */
    var logoElement: BasicStageElementSerializeEntity? = null

    override fun deserialize(loader: StickerLoader): StageWaterMark =
        StageWaterMark.createFromSerializeEntity(this, loader)
}
