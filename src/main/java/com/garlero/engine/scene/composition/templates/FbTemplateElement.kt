/*
 * Builds a Facebook-styled card as a white vertical composition, 900 wide, with rounded corners
 * and a shadow. A header row holding the service icon and a bold "Facebook" label comes first.
 * Below it go an optional text block and an optional image, each wrapped in a horizontal row so
 * that spacers can set its side margins. Whether there is text decides the image's width, its
 * inset and whether a bottom spacer closes the card.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class FbTemplateElement(
    text: String,
    image: Bitmap?,
    loader: StickerLoader,
    serviceIcon: Bitmap,
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f, Color.WHITE) {

    companion object {
        val WIDTH = 900f
    }

    /**
     * Children are added in call order, so the order of these statements is the top-to-bottom
     * order of the card.
     */
    init {
        roundedCornerRadius = 40f
        drawShadow = true

        Spacer(height = 36f)

        // The header row is a 36 left margin, a 64 by 64 icon sticker, a 16 gap and a one-line
        // bold label 300 wide.
        HorizontalComposition {
            Spacer(width = 36f)
            element {
                StageSticker(loader = loader, width = 64f, height = 64f).also {
                    it.currentBitmap = serviceIcon
                }
            }

            Spacer(width = 16f)

            element {
                StageTextLayout(
                    "Facebook",
                    width = 300f,
                    textPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.BLACK
                        isFakeBoldText = true
                    },
                    staticLayoutBuilderBuilder = {
                        setMaxLines(1)
                    })
            }
        }

        Spacer(height = 36f)

        // An empty string skips both the text row and the 36 spacer after it.
        val shouldShowText = text.isNotEmpty()
        // Both margins come off BasicWebsiteTemplateElement.WIDTH, not this class's WIDTH, leaving
        // a 36 inset on each side.
        val textWidth = BasicWebsiteTemplateElement.WIDTH - 36f - 36f
        if (shouldShowText) {
            HorizontalComposition {
                Spacer(width = 36f)
                element {
                    StageTextLayout(
                        text, width = textWidth, textPaint = TextPaint().apply {
                            textSize = 48f
                            color = Color.BLACK

                        },
                        staticLayoutBuilderBuilder = {
                            setMaxLines(10)
                        })
                }
            }

            Spacer(height = 36f)
        }

        // The image is dropped when it is null or when either side is 100 pixels or less, so a 101
        // by 101 bitmap passes but 100 by 500 does not.
        val shouldShowImage = image != null && image.width > 100 && image.height > 100
        // With text the image is inset 36 on each side to line up with the text. Without text it
        // runs the full width with no side spacers.
        val imageWidth = if (shouldShowText) BasicWebsiteTemplateElement.WIDTH - 36f - 36f else BasicWebsiteTemplateElement.WIDTH
        val imageExternalPadding = if (shouldShowText) 36f else 0f
        if (shouldShowImage) {
            HorizontalComposition {
                if (imageExternalPadding > 0) {
                    Spacer(width = imageExternalPadding)
                }
                element {
                    // The height-to-width ratio is clamped to between 0.65 and 1.2. For example, a
                    // 1000 by 400 bitmap gives 0.4, which becomes 0.65, while 400 by 1000 gives
                    // 2.5, which becomes 1.2.
                    val ratio = (image.height.toFloat() / image.width.toFloat())

                    StageSticker(
                        loader = loader,
                        width = imageWidth,
                        height = imageWidth * ratio.coerceAtLeast(0.65f).coerceAtMost(1.2f)
                    ).also {
                        it.currentBitmap = image
                        it.roundedCornerRadius = 40f
                    }
                }
                if (imageExternalPadding > 0) {
                    Spacer(width = imageExternalPadding)
                }
            }
        }

        // The closing spacer is added only when there is text, so a card without text ends at the
        // image's lower edge or at the header's 36 spacer.
        if (shouldShowText) {
            Spacer(height = 36f)
        }
    }
}
