/*
 * Builds a fixed-size social preview card from a preview image, an avatar, a title, a channel
 * name, a viewer-count line and a service icon. The outer vertical stack centres two children: a
 * rounded, shadowed white card and a footer row below it. Inside the card, the 900x500 image sits
 * above a row holding a circular avatar and a column of three text blocks. The footer row places
 * the service icon beside a bold white label.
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
 * Every value is fixed at construction; the image and avatar are passed as paths to StageSticker
 * instances that share the given loader.
 */
class YoutubeTemplateElement(
    imageUrl: String,
    title: String,
    channelName: String,
    userAvatarUrl: String,
    viewersCountText: String,
    serviceIcon: Bitmap,
    loader: StickerLoader,
) : VerticalCompositionElement(width = WIDTH) {

    companion object {
        val WIDTH = 900f
        val HEIGHT = 800f
    }

    init {
        // Centres the card and the footer row horizontally within WIDTH.
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        // Rounded, shadowed white card with the preview image and video details
        VerticalComposition(
            width = MusicTemplateElement.WIDTH,
            backgroundColor = Color.WHITE,
        ) {
            this.roundedCornerRadius = 40f
            this.drawShadow = true

            element {
                // The preview image spans the full 900 width at a fixed height of 500.
                StageSticker(
                    loader = loader,
                    width = WIDTH,
                    height = 500f,
                ).apply {
                    this.currentStickerPath = imageUrl
                }
            }
            Spacer(height = 36f)
            HorizontalComposition {
                // Aligns the avatar and the text column at their tops, so a two-line title does
                // not shift the avatar down.
                this.verticalGravity = Gravity.TOP
                Spacer(width = 36f)
                element {
                    StageSticker(loader = loader, width = 140f, height = 140f).apply {
                        this.currentStickerPath = userAvatarUrl
                        // Circle clipping turns the square 140x140 avatar sticker into a round
                        // badge.
                        this.clipConfig = ElementClipConfig(
                            type = ClipType.CIRCLE
                        )
                    }
                }
                Spacer(width = 24f)
                // Subtracts the left margin, the gap, the avatar and another 32 from the width:
                // 900 - 36 - 24 - 140 - 32 = 668 for each text block.
                val textWidth = WIDTH - 36f - 24f - 140f - (16f * 2f)
                VerticalComposition {
                    element {
                        StageTextLayout(
                            text = title,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 50f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                        ) {
                            setMaxLines(2)
                        }
                    }
                    Spacer(height = 12f)
                    element {
                        StageTextLayout(
                            text = channelName,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 46f
                                color = Color.BLACK
                            },
                        ) {
                            // The channel name may wrap to up to five lines, which makes the card
                            // taller.
                            setMaxLines(5)
                        }
                    }
                    Spacer(height = 12f)
                    element {
                        StageTextLayout(
                            text = viewersCountText,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 46f
                                color = Color.parseColor("#969696")
                            },
                        ) {
                            setMaxLines(1)
                        }
                    }
                    // Leaves 32 of space inside the card below the last text block.
                    Spacer(height = 32f)
                }
            }
        }
        Spacer(height = 24f)
        HorizontalComposition {
            element {
                StageSticker(loader = loader, width = 64f, height = 64f).apply {
                    // The icon comes from the bitmap passed in, not from a path.
                    this.currentBitmap = serviceIcon
                }
            }
            Spacer(width = 16f)
            element {
                // Reserves 64 for the icon beside the label.
                val textWidth = MusicTemplateElement.WIDTH - 64f

                StageTextLayout(
                    text = "Youtube",
                    width = textWidth,
                    textPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.WHITE
                        isFakeBoldText = true
                    },
                ) {
                    setMaxLines(1)
                }
            }
        }
    }
}
