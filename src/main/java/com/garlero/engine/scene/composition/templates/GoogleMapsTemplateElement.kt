/*
 * Builds a Google Maps-styled card as a white vertical composition, 900 wide, with rounded corners
 * and a shadow. It has a header row with the service icon and a bold label, then a column holding
 * a one-line title and a map image. The map image is loaded from a path rather than given as a
 * bitmap. Every section is always present, so the layout is fixed apart from the title and image
 * contents.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class GoogleMapsTemplateElement(
    imageUrl: String,
    title: String,
    loader: StickerLoader,
    serviceIcon: Bitmap,
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f, Color.WHITE) {

    companion object {
        val WIDTH = 900f
    }

    init {
        roundedCornerRadius = 40f
        drawShadow = true

        Spacer(height = 36f)

        // The header row matches the Facebook card: a 36 margin, a 64 by 64 icon, a 16 gap and a
        // one-line bold label 300 wide.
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
                    "Google maps",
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
        // A 48 left spacer insets the column, and its children share titleWidth, so the title and
        // image line up on both sides.
        HorizontalComposition {
            Spacer(width = 48f)
            VerticalComposition {
                // With WIDTH at 900, this is 900 - 48 - 48 = 804.
                val titleWidth = WIDTH - 48f - 48f
                // Titles longer than one line are cut to a single line.
                element {
                    StageTextLayout(
                        title, width = titleWidth, textPaint = TextPaint().apply {
                            textSize = 48f
                            color = Color.BLACK

                        },
                        staticLayoutBuilderBuilder = {
                            setMaxLines(1)
                        })
                }

                Spacer(height = 36f)

                element {
                    // The image always has a 4:3 shape, so at 804 wide it is 804 × 0.75 = 603
                    // tall.
                    val imageSize = titleWidth

                    StageSticker(
                        loader = loader,
                        width = imageSize,
                        height = imageSize * .75f
                    ).also {
                        // The sticker gets imageUrl as currentStickerPath, so the loader supplies
                        // the bitmap. The clip type is NONE, with a round radius of 40.
                        it.currentStickerPath = imageUrl
                        it.clipConfig =
                            ElementClipConfig(type = ClipType.NONE, roundRadius = 40f)
                    }
                }
            }
        }

        // The bottom margin is 48, larger than the header's 36 top margin.
        Spacer(height = 48f)
    }
}
