/*
 * Lays out a music card as a vertical stack of cover art and text, in one of two designs chosen by
 * the isTransparent flag. The transparent design puts a shadowed cover inside a transparent
 * column, followed by centred white title, subtitle and year lines. The opaque design draws a
 * white rounded card holding the cover and black text, followed by a row with the service icon and
 * the service name. The constructor builds the current design once. switchDesign flips the flag,
 * clears the element and builds the other design from the same constructor values.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.TextPaint
import android.view.Gravity

import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class NewMusicTemplateElement(
    transparent: Boolean = true,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val albumYear: String,
    val loader: StickerLoader,
    val audioUrl: String = "",
    val serviceIcon: Bitmap,
    val serviceTitle: String = "Spotify",
) : VerticalCompositionElement(0f, 0f, TOTAL_WIDTH, 0f, 0), DesignChangeableTemplate {
    companion object {
        const val SIZE_MULTIPLIER = 1.4f
        const val ROUNDED_CORNER_RADIUS = 40f

        const val TOTAL_WIDTH = 900f

        const val VER_ICON_PADDING = 40f
        const val HOR_ICON_PADDING = 80f

        const val HOR_TEXT_PADDING = 64f

    }

    /**
     * Holds the current design and is flipped by switchDesign; it must be declared above the init
     * block, because Kotlin runs initializers in source order and build would otherwise read it
     * before it is assigned.
     */
    private var isTransparent = transparent

    init {
        build()
    }

    /**
     * Picks the layout that matches isTransparent and adds its children to this element; it is
     * called only from init and switchDesign.
     */
    private fun build() {
        if (isTransparent) {
            transparentLayout(
                imageUrl, title, subtitle, albumYear, loader, audioUrl, serviceIcon, serviceTitle
            )
        } else {
            notTransparentLayout(
                imageUrl, title, subtitle, albumYear, loader, audioUrl, serviceIcon, serviceTitle
            )
        }
    }

    /**
     * Stacks, top to bottom, a padded cover, a title of up to two lines, a subtitle of up to three
     * lines and a one-line year, all centred; the year line is added even when albumYear is empty.
     */
    private fun transparentLayout(
        imageUrl: String,
        title: String,
        subtitle: String,
        albumYear: String,
        loader: StickerLoader,
        audioUrl: String = "",
        serviceIcon: Bitmap,
        serviceTitle: String = "Spotify"
    ) {
        roundedCornerRadius = ROUNDED_CORNER_RADIUS
        horizontalGravity = Gravity.CENTER_HORIZONTAL

        val textPaint = TextPaint().apply {
            // This subtitle paint is shared with the subtitle block below: 42 × 1.2 gives 50.4.
            textSize = 42f * 1.2f
            color = Color.WHITE
        }

        // The inner column keeps the cover centred with 40 of padding above and below it; the
        // rounded corners of 40 are set on the outer element.
        VerticalComposition(width = TOTAL_WIDTH, height = 0f, backgroundColor = Color.TRANSPARENT) {
            horizontalGravity = Gravity.CENTER_HORIZONTAL

            Spacer(height = VER_ICON_PADDING)

            element {
                StageSticker(
                    loader = loader,
                    maxSize = 740f,
                ).apply {
                    currentStickerPath = imageUrl
                    // Clipping is off, and the radius is passed along with it.
                    clipConfig = ElementClipConfig(ClipType.NONE, ROUNDED_CORNER_RADIUS)
                    drawShadow = true
                }
            }

            Spacer(height = VER_ICON_PADDING)
        }

        // 40 − 4 gives a 36 gap between the cover column and the title.
        Spacer(height = VER_ICON_PADDING - 4f)

        HorizontalComposition {
            element {
                // Text width is 900 − 2 × 64 = 772; the title size is 44 × 1.4 = 61.6 and it is
                // drawn bold.
                StageTextLayout(
                    text = title,
                    width = TOTAL_WIDTH - HOR_TEXT_PADDING * 2,
                    textPaint = TextPaint().apply {
                        textSize = 44f * SIZE_MULTIPLIER
                        color = Color.WHITE
                        isFakeBoldText = true
                    },
                    false,
                ) {
                    setMaxLines(2)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }
            }
        }
        // 40 × 0.6 gives a 24 gap between text lines.
        Spacer(height = VER_ICON_PADDING * 0.6f)

        HorizontalComposition {
            // 64 / 4 = 16 on each side, so this row is 16 + 772 + 16 = 804 wide, which is still
            // narrower than the 900 card.
            Spacer(width = HOR_TEXT_PADDING / 4f)
            element {
                StageTextLayout(
                    text = subtitle,
                    width = TOTAL_WIDTH - HOR_TEXT_PADDING * 2,
                    textPaint = textPaint,
                    false,
                ) {
                    setMaxLines(3)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }
            }
            Spacer(width = HOR_TEXT_PADDING / 4f)
        }

        Spacer(height = VER_ICON_PADDING * 0.6f)

        HorizontalComposition {
            Spacer(width = HOR_TEXT_PADDING / 4f)
            element {
                StageTextLayout(
                    text = albumYear,
                    width = TOTAL_WIDTH - HOR_TEXT_PADDING * 2,
                    textPaint = TextPaint().apply {
                        // 32 × 1.4 gives a year size of 44.8, smaller than the title.
                        textSize = 32f * SIZE_MULTIPLIER
                        color = Color.WHITE
                    },
                    false,
                ) {
                    setMaxLines(1)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }
            }
            Spacer(width = HOR_TEXT_PADDING / 4f)
        }

        // Bottom padding below the year.
        Spacer(height = 42f)

    }

    /**
     * Builds a white card with rounded corners and a shadow that holds the cover and a padded
     * column of black text, then places a row with the service icon and the white service name
     * below the card.
     */
    private fun notTransparentLayout(
        imageUrl: String,
        title: String,
        subtitle: String,
        albumYear: String,
        loader: StickerLoader,
        audioUrl: String = "",
        serviceIcon: Bitmap,
        serviceTitle: String = "Spotify"
    ) {

        horizontalGravity = Gravity.CENTER_HORIZONTAL


        // The card width comes from MusicTemplateElement.WIDTH, so the cover, the text column and
        // the service name width all follow that constant rather than TOTAL_WIDTH.
        VerticalComposition(width = MusicTemplateElement.WIDTH, backgroundColor = Color.WHITE) {
            roundedCornerRadius = ROUNDED_CORNER_RADIUS

            drawShadow = true

            element {
                StageSticker(
                    loader = loader,
                    maxSize = MusicTemplateElement.WIDTH,
                ).apply {
                    currentStickerPath = imageUrl
                }
            }

            Spacer(height = 36f)

            HorizontalComposition {
                Spacer(width = 36f)

                // Text column width: card width minus padding on both sides
                val textWidth = MusicTemplateElement.WIDTH - 36f - 36f

                VerticalComposition {
                    element {
                        StageTextLayout(
                            text = title,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                // Title size is 50 × 1.2 = 60 and it is drawn bold; the subtitle
                                // below is 32 × 1.5 = 48.
                                textSize = 50f * 1.2f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                        ) {
                            setMaxLines(2)
                            setAlignment(Layout.Alignment.ALIGN_CENTER)
                        }
                    }

                    Spacer(height = 24f)

                    element {
                        StageTextLayout(
                            text = subtitle,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 32f * 1.5f
                                color = Color.BLACK
                            },
                        ) {
                            setMaxLines(1)
                            setAlignment(Layout.Alignment.ALIGN_CENTER)
                        }
                    }

                    // When albumYear is empty, both the year line and the spacer above it are left
                    // out, so the bottom spacer follows the subtitle directly.
                    if (albumYear.length > 0) {
                        Spacer(height = 24f)

                        element {
                            StageTextLayout(
                                text = albumYear,
                                width = textWidth,
                                textPaint = TextPaint().apply {
                                    // 28 × 1.5 gives a year size of 42, drawn in grey.
                                    textSize = 28f * 1.5f
                                    color = 0xFF969696.toInt()
                                },
                            ) {
                                setMaxLines(1)
                                setAlignment(Layout.Alignment.ALIGN_CENTER)
                            }
                        }
                    }

                    Spacer(height = 24f)
                }

            }
        }

        // 80 / 5 = 16, used both as the gap under the card and as the gap between the icon and the
        // service name.
        Spacer(height = HOR_ICON_PADDING / 5f)

        HorizontalComposition {

            element {
                StageSticker(
                    loader = loader,
                    maxSize = 64f,
                ).apply {
                    currentBitmap = serviceIcon
                }
            }

            Spacer(width = HOR_ICON_PADDING / 5f)


            element {
                StageTextLayout(
                    text = serviceTitle,
                    width = MusicTemplateElement.WIDTH - 64f,
                    textPaint = TextPaint().apply {
                        textSize = 32f * 1.5f
                        color = Color.WHITE
                        isFakeBoldText = true
                    },
                ) {
                    setMaxLines(1)
                }
            }
        }
    }

    override fun switchDesign() {
        // Flips the design first so that build picks the other layout.
        isTransparent = !isTransparent // switch design.

        // build adds children to this element again, so the element is cleared first; skipping
        // this would stack the new design under the old one.
        clear()
        build()

    }


}
