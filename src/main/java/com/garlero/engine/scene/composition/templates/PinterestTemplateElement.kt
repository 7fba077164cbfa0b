/*
 * Builds a white, rounded, shadowed card. It shows a square picture taken from imageUrl above a
 * row that holds the service icon and a bold "Pinterest" label. All children are added inside
 * init, in the sequence written, with 36-unit vertical spacers between and after them.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

/**
 * Width is fixed at WIDTH. Height is passed as zero, and centre horizontal gravity is applied to
 * every child row.
 */
class PinterestTemplateElement(
    imageUrl: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(
    0f, 0f, WIDTH, 0f, Color.WHITE
) {
    companion object {
        val WIDTH = 900f
    }

    init {
        roundedCornerRadius = 40f
        drawShadow = true
        horizontalGravity = Gravity.CENTER_HORIZONTAL

        // Both sides of the picture use MusicTemplateElement.WIDTH, so it is always square. Only
        // the path is set here, and StickerLoader is left to supply the image.
        element {
            StageSticker(
                loader = loader,
                width = MusicTemplateElement.WIDTH,
                height = MusicTemplateElement.WIDTH,
            ).apply {
                currentStickerPath = imageUrl
            }
        }
        Spacer(height = 36f)
        HorizontalComposition {
            element {
                StageSticker(
                    loader = loader,
                    width = 64f,
                    height = 64f,
                ).apply {
                    // The icon arrives as a ready bitmap, so no path is handed to the loader.
                    currentBitmap = serviceIcon
                }
            }
            Spacer(width = 16f)
            element {
                val textPaint = TextPaint().apply {
                    textSize = 48f
                    color = Color.BLACK
                    isFakeBoldText = true
                }
                StageTextLayout(
                    text = "Pinterest",
                    width = 300f,
                    textPaint = textPaint,
                ) {
                    // The label is capped at 300 units wide and a single line.
                    setMaxLines(1)
                }
            }
        }
        Spacer(height = 36f)
    }
}
