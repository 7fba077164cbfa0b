/*
 * Builds a horizontal watermark row made of an icon sticker, a 24-unit spacer and a text label,
 * and exposes a single color that tints both the icon and the text. When that color is read, its
 * value comes from the label.
 */
package com.garlero.engine.scene.composition.templates.watermark

import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.PaddingValues
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.composition.templates.Spacer
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel

internal class IconTextWatermarkElement(
    stickerPath: String? = null,
    text: String,
    textSize: Float = 60f,
    stickerLoader: StickerLoader
) : HorizontalCompositionElement(), StageColorableElement {

    /**
     * This is assigned inside the init block through also, so it is set before any outside code
     * can read or write color.
     */
    private lateinit var sticker: StageSticker
    lateinit var label: StageLabel
        private set

    init {
        element {
            StageSticker(width = 64f, height = 64f, loader = stickerLoader).apply {
                // Marks this sticker as the icon by storing the string "true" under the "icon" key
                // of its metadata.
                metaData["icon"] = true.toString()
                currentStickerPath = stickerPath
            }.also { sticker = it }
        }
        Spacer(24f)
        element {
            StageLabel(
                text = text
            ).apply {
                backgroundColor = ElementColorModel.TRANSPARENT
                this.textSize = textSize
                // The label's text fill is set here, while its background stays transparent and
                // its padding is zeroed so the text fits tightly.
                fillColor = ElementColorModel(-1)
                extraPadding = PaddingValues(0f, 0f, 0f, 0f)
            }.also { label = it }
        }
    }

    /**
     * A read returns only the label color, and a write sends the same value to both label and
     * sticker so the two stay matched.
     */
    override var color: ElementColorModel
        get() = label.fillColor
        set(value) {
            label.fillColor = value
            sticker.fillColor = value
        }

}
