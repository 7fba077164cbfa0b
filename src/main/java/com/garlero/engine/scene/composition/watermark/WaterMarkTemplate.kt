/*
 * Composes a horizontal watermark from an optional resource icon followed by a given label, and
 * converts it to and from WaterMarkTemplateSerializable. Only the icon's resource id is saved, so
 * a restore reloads the bitmap through the loader. If the load returns null, the row holds just
 * the label.
 */
package com.garlero.engine.scene.composition.watermark

import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel

class WaterMarkTemplate constructor(
    private val iconResId: Int,
    loader: ResourceDrawableLoader,
    private val stageLabel: StageLabel
) : HorizontalCompositionElement() {

    init {
        loader.load(iconResId)?.let { bitmap ->
            element {
                // The sticker is 1.2 times the bitmap size, e.g. a 50x40 bitmap gives a 60x48
                // sticker. Its loader lambda does nothing because the bitmap is assigned directly.
                StageSticker(
                    width = bitmap.width * 1.2f,
                    height = bitmap.height * 1.2f,
                    loader = StickerLoader { _, _, _ -> }
                ).apply {
                    currentBitmap = bitmap
                    // Takes only the label's opacity onto the icon and keeps the icon's own color.
                    fillColor = fillColor.copy(opacity = stageLabel.fillColor.opacity)
                }
            }
        }
        element {
            stageLabel
        }
    }

    fun getSerializable(): WaterMarkTemplateSerializable {
        return WaterMarkTemplateSerializable(
            basic = getBasicSerializable(),
            label = stageLabel.serializable,
            iconResId = iconResId
        )
    }

    companion object {

        /**
         * Rebuilds the label from saved data with a no-op loader, then restores the basic element
         * state once construction is done.
         */
        fun createFrom(
            data: WaterMarkTemplateSerializable,
            loader: ResourceDrawableLoader
        ) = WaterMarkTemplate(
            iconResId = data.iconResId,
            loader = loader,
            stageLabel = StageLabel.createFrom(data.label) { _, _, _ -> })
            .apply { restore(data.basic) }

    }
}
