/*
 * Builds the show card in its constructor. The outer composition holds a white rounded card with a
 * shadow, then the service icon as a bitmap sticker outside that card. The card holds the wide
 * cover, loaded by URL through the loader, and a margined column with title and subtitle. Every
 * size is a fixed pixel value or is derived from WIDTH.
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
 * The outer composition has a minimum width of WIDTH and no background colour. Its height is the
 * card, the 16 gap and the 64 icon added together.
 */
class NetflixTemplateElement(
    imageUrl: String,
    title: String, subtitle: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f) {

    init {
        // Centers narrower children, such as the 236 px icon, under the 900 px card.
        horizontalGravity = Gravity.CENTER_HORIZONTAL

        // The inner card is at least WIDTH wide, and its height is the cover, the text column and
        // the spacers stacked.
        VerticalComposition(width = WIDTH, backgroundColor = Color.WHITE) {
            roundedCornerRadius = 40f
            drawShadow = true
            // At 4/7 of the width, the cover is 900 * 4/7 ≈ 514.3 px tall.
            element {
                // Cover image with a 7:4 aspect ratio
                StageSticker(loader = loader, width = WIDTH, height = WIDTH * 0.5714286f).apply {
                    currentStickerPath = imageUrl
                }
            }
            // Card height: 514.3 + 36 + title + 24 + subtitle + 24.
            Spacer(height = 36F)
            HorizontalComposition {
                Spacer(width = 36F)
                // Leaves a 36 px margin on each side, so the text column is 900 - 36 - 36 = 828 px
                // wide.
                val textWidth = WIDTH - 36f - 36
                VerticalComposition {
                    element {
                        // The title is held to one line, while the subtitle below may wrap to ten.
                        StageTextLayout(
                            text = title, textPaint = TextPaint().apply {
                                textSize = 60f
                                color = Color.BLACK
                                isFakeBoldText = true
                            }, width = textWidth
                        ) { setMaxLines(1) }
                    }
                    Spacer(height = 24F)
                    element {
                        StageTextLayout(
                            text = subtitle, textPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                            }, width = textWidth
                        ) { setMaxLines(10) }
                    }
                    // Bottom padding under the subtitle, inside the card.
                    Spacer(height = 24F)
                }
            }
        }

        // This gap sits outside the white card, so the service icon is drawn below the card rather
        // than on it.
        Spacer(height = 16F)

        element {
            // Placed by the outer CENTER_HORIZONTAL gravity at (900 − 236) / 2 = 332 from the
            // left.
            StageSticker(loader = loader, width = 236f, height = 64f).apply { currentBitmap = serviceIcon }
        }
    }

    companion object {
        /**
         * Card width in pixels. The cover and the text column are derived from it.
         */
        val WIDTH = 900f
    }
}
