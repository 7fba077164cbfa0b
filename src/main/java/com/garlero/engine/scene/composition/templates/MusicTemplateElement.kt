/*
 * Builds the track card in its constructor. An outer vertical composition with no background
 * centres its children. It holds a white rounded card with a shadow and then, after a 16 gap, a
 * row with the platform logo and name. Inside the card come the cover, then a row with an optional
 * circular artist icon and a column of the two names. The cover and the icon load by path through
 * the loader, while the platform logo is given as a bitmap.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

/**
 * Track card: a white card with the square cover, then the artist icon (when given) beside the
 * track and artist names; the platform's logo and name sit in a row below the card.
 */
class MusicTemplateElement(
    image: String,
    trackName: String,
    artistName: String,
    artistIconUrl: String,
    loader: StickerLoader,
    platformLogoBitmap: Bitmap,
    platformName: String,
) : VerticalCompositionElement(width = WIDTH) {

    companion object {
        /**
         * Card width in pixels; the cover is WIDTH square.
         */
        const val WIDTH = 900f
    }

    init {
        // Centres each child within the outer width. The platform row is 64 + 16 + 820 = 900 wide,
        // the same as the card.
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        // Only the width is fixed as a minimum; the height comes from the stacked children.
        VerticalComposition(width = WIDTH, backgroundColor = Color.WHITE) {
            roundedCornerRadius = 40f
            drawShadow = true
            element {
                StageSticker(loader = loader, width = WIDTH, height = WIDTH).apply {
                    currentStickerPath = image
                }
            }
            Spacer(height = 36f)
            HorizontalComposition {
                Spacer(width = 36f)
                // Without an artist icon the names take its place and the gap after it.
                var textWidth = WIDTH - 36f - 36f
                if (artistIconUrl.isNotEmpty()) {
                    element {
                        StageSticker(loader = loader, width = 120f, height = 120f).apply {
                            currentStickerPath = artistIconUrl
                            clipConfig = ElementClipConfig(type = ClipType.CIRCLE)
                        }
                    }
                    Spacer(width = 24f)
                    // 144 is the 120 icon plus the 24 gap, which leaves 684 for the names.
                    textWidth -= 144f
                }
                // The column is as wide as the wider name and as tall as both names plus 12.
                VerticalComposition {
                    element {
                        StageTextLayout(
                            text = trackName,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 56f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                        ) { setMaxLines(2) }
                    }
                    Spacer(height = 12f)
                    element {
                        // The artist name is grey and held to one line, under a track name that
                        // may wrap to two.
                        StageTextLayout(
                            text = artistName,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 46f
                                color = 0xFF969696.toInt()
                            },
                        ) { setMaxLines(1) }
                    }
                }
            }
            Spacer(height = 36f)
        }
        // This gap belongs to the outer composition, so the platform row sits below the white card
        // rather than on it.
        Spacer(height = 16f)
        HorizontalComposition {
            element {
                StageSticker(loader = loader, width = 64f, height = 64f).apply {
                    currentBitmap = platformLogoBitmap
                }
            }
            Spacer(width = 16f)
            element {
                StageTextLayout(
                    text = platformName,
                    width = WIDTH - 80f,
                    textPaint = TextPaint().apply {
                        textSize = 48f
                        // The outer composition has no colour and draws no background, so this
                        // white name sits on whatever lies under the card.
                        color = Color.WHITE
                        isFakeBoldText = true
                    },
                ) { setMaxLines(1) }
            }
        }
    }
}
