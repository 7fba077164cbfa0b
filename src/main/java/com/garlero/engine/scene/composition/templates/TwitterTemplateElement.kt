/*
 * Builds a white, rounded, shadowed post card. A 180-high header has a round avatar, bold user
 * name and "@" nickname on the left and the service icon on the right. Optional body text of up to
 * ten lines follows, then an optional attached image. Whether text is empty decides if the body
 * row exists, how wide the image is, whether it gets side padding and whether a closing spacer is
 * added.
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

class TwitterTemplateElement(
    text: String,
    image: Bitmap?,
    userName: String,
    userAvatar: String,
    nickName: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(
    0f, 0f, WIDTH, 0f, Color.WHITE
) {
    companion object {
        val WIDTH = 900f
    }

    init {
        drawShadow = true
        roundedCornerRadius = 40f
        Spacer(height = 36f)
        // The header frame is InstaTemplateElement.WIDTH wide and 180 high, matching the avatar.
        // Its two groups are placed by gravity, left and right, both centred vertically.
        FrameComposition(
            width = InstaTemplateElement.WIDTH,
            height = 180f
        ) {
            element(gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT) {
                HorizontalCompositionElement().apply {
                    Spacer(width = 36f)
                    element {
                        StageSticker(
                            loader = loader,
                            height = 180f,
                            width = 180f,
                        ).apply {
                            currentStickerPath = userAvatar
                            // The circular clip turns the 180×180 square avatar into a circle.
                            clipConfig = ElementClipConfig(type = ClipType.CIRCLE)
                        }
                    }
                    Spacer(width = 24f)
                    // Name and nickname stack left-aligned, each capped at 500 units and one line.
                    VerticalComposition {
                        horizontalGravity = Gravity.LEFT
                        element {
                            val textPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                                isFakeBoldText = true
                            }
                            StageTextLayout(
                                text = userName,
                                width = 500f,
                                textPaint = textPaint,
                            ) {
                                setMaxLines(1)
                            }
                        }
                        element {
                            val textPaint = TextPaint().apply {
                                textSize = 42f
                                color = Color.BLACK
                            }
                            StageTextLayout(
                                text = "@$nickName",
                                width = 500f,
                                textPaint = textPaint,
                            ) {
                                setMaxLines(1)
                            }
                        }
                    }
                }
            }
            element(gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT) {
                HorizontalCompositionElement().apply {
                    element {
                        StageSticker(
                            loader = loader,
                            width = 90f,
                            height = 90f
                        ).apply {
                            currentBitmap = serviceIcon
                        }
                    }
                    // Right gravity puts the group at the frame's right edge, so this trailing
                    // spacer keeps the icon 48 units in from it.
                    Spacer(width = 48f)
                }
            }
        }
        Spacer(height = 36f)
        // The 72 reserves the 36-unit left spacer plus an equal right margin, although only the
        // left spacer is actually added.
        val textWidth = BasicWebsiteTemplateElement.WIDTH - 72f
        // Empty text skips both the body row and the spacer after it.
        val isTextEmpty = text.isEmpty()
        if (!isTextEmpty) {
            HorizontalComposition {
                Spacer(width = 36f)
                element {
                    val textPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.BLACK
                    }
                    StageTextLayout(
                        text = text,
                        width = textWidth,
                        textPaint = textPaint,
                    ) {
                        setMaxLines(10)
                    }
                }
            }
            Spacer(height = 36f)
        }
        // Without text, the image uses the full BasicWebsiteTemplateElement.WIDTH. With text, it
        // loses 72 so that two 36-unit spacers fit beside it, and the row width stays the same.
        var imageWidth = BasicWebsiteTemplateElement.WIDTH
        val hasText = !isTextEmpty
        if (hasText) {
            imageWidth -= 72f
        }
        // A null image, or one 100 px or smaller in either dimension, adds no image row at all.
        if (image != null && image.width > 100 && image.height > 100) {
            // A val copy is captured by the lambdas below.
            val imgWidth = imageWidth
            // it's image
            HorizontalComposition {
                if (hasText) Spacer(width = 36f)
                element {
                    // The height/width ratio is clamped to 0.65–1.2. A 1000×2000 bitmap gives 2.0,
                    // which becomes 1.2. A 1600×800 bitmap gives 0.5, which becomes 0.65. The box
                    // height is imgWidth times that value.
                    val ratio =
                        (image.height.toFloat() / image.width.toFloat()).coerceAtLeast(0.65f)
                            .coerceAtMost(1.2f)
                    StageSticker(
                        loader = loader,
                        width = imgWidth,
                        height = imgWidth * ratio
                    ).apply {
                        currentBitmap = image
                        roundedCornerRadius = 40f
                    }
                }
                if (hasText) Spacer(width = 36f)
            }
        }
        // With text but no qualifying image, this follows the spacer added after the text, leaving
        // 72 units at the bottom.
        if (!isTextEmpty) Spacer(height = 36f)
    }
}
