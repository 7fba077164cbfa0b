/*
 * Builds the post card once, in its constructor, as a tree of compositions, stickers and text
 * layouts. That tree sits inside a white vertical composition with rounded corners and a shadow.
 * The header is a fixed-height frame holding two rows, pinned left and right. The image and the
 * text follow top to bottom, separated by spacers. Stickers load their pictures by path through
 * the given loader, except the service icon, which is handed over as a bitmap.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

/**
 * Post card: a header row (avatar and user name on the left, the service icon on the right), the
 * square image, then the post text when there is one.
 */
class InstaTemplateElement(
    text: String,
    imageUrl: String,
    userName: String,
    userAvatarUrl: String,
    loader: StickerLoader,
    serviceIcon: Bitmap,
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f, Color.WHITE) {

    companion object {
        /**
         * Card width in pixels: the image is WIDTH square, and the text leaves 36 on each side.
         */
        const val WIDTH = 900f
    }

    /**
     * Calls here add children in order, and the vertical composition stacks them in that order, so
     * this code order is the top-to-bottom order on the card.
     */
    init {
        roundedCornerRadius = 40f
        drawShadow = true
        Spacer(height = 36f)
        // A frame is used rather than a row so the two groups can sit at opposite ends of the 900
        // width, each centred in the 120 height.
        FrameComposition(width = WIDTH, height = 120f) {
            element(gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT) {
                HorizontalCompositionElement().apply {
                    Spacer(width = 36f)
                    element {
                        // The 120 avatar matches the frame height, so it fills the header from top
                        // to bottom.
                        StageSticker(loader = loader, width = 120f, height = 120f).apply {
                            currentStickerPath = userAvatarUrl
                            clipConfig = ElementClipConfig(type = ClipType.CIRCLE)
                        }
                    }
                    Spacer(width = 24f)
                    element {
                        // The name is held to one line, 500 wide. The left group then takes 36 +
                        // 120 + 24 + 500 = 680, leaving room for the right group of 80 + 36.
                        StageTextLayout(
                            text = userName,
                            width = 500f,
                            textPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                        ) { setMaxLines(1) }
                    }
                }
            }
            element(gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT) {
                HorizontalCompositionElement().apply {
                    element {
                        StageSticker(loader = loader, width = 80f, height = 80f).apply {
                            currentBitmap = serviceIcon
                        }
                    }
                    // Keeps the icon 36 from the card's right edge, matching the avatar's margin
                    // on the left.
                    Spacer(width = 36f)
                }
            }
        }
        Spacer(height = 36f)
        // With no text, the stacked heights end here: 36 + 120 + 36 + 900 = 1092.
        element {
            StageSticker(loader = loader, width = WIDTH, height = WIDTH).apply {
                currentStickerPath = imageUrl
            }
        }
        // An empty text leaves the card ending at the image.
        if (text.isNotEmpty()) {
            Spacer(height = 36f)
            HorizontalComposition {
                Spacer(width = 36f)
                element {
                    // 900 − 72 = 828, the card width less a 36 margin on each side. The text may
                    // wrap to ten lines.
                    StageTextLayout(
                        text = text,
                        width = WIDTH - 72f,
                        textPaint = TextPaint().apply {
                            textSize = 48f
                            color = Color.BLACK
                        },
                    ) { setMaxLines(10) }
                }
            }
            // Bottom padding under the text, so the text does not touch the rounded lower edge.
            Spacer(height = 36f)
        }
    }
}
