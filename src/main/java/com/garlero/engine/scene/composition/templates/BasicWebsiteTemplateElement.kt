/*
 * Builds a fixed-width white card with a shadow. It shows a 900 × 500 image at the top, then a
 * column indented by 36 holding the site name row, a bold title of up to ten lines and a bottom
 * spacer. The constructor arguments are used only inside init, so the layout is built once and not
 * kept for rebuilding.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.StageSpacer
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class BasicWebsiteTemplateElement(
    imageUrl: String,
    title: String,
    subtitle: String,
    websiteIconUrl: String,
    websiteName: String,
    loader: StickerLoader
) : VerticalCompositionElement(
    width = WIDTH,
    color = Color.WHITE
) {

    init {
        drawShadow = true
        roundedCornerRadius = 40f
        element {
            StageSticker(
                loader = loader,
                width = WIDTH,
                height = 500f
            ).apply {
                currentStickerPath = imageUrl
            }
        }
        Spacer(height = 36f)
        HorizontalComposition {
            Spacer(width = 36f)
            // 900 - 36 - 24 = 840, shared by the site name and the title.
            val textWidth = WIDTH - 36f - 24f
            VerticalComposition {
                HorizontalComposition {
                    // This local shadows the outer width, so the icon's 66 reduction (48 icon + 18
                    // spacer, giving 774) narrows only the site name, and the title keeps 840.
                    var textWidth = textWidth
                    // An empty icon URL drops both the icon and its spacer, and the site name gets
                    // the full 840.
                    if (websiteIconUrl.isNotEmpty()) {
                        element {
                            StageSticker(loader = loader, width = 48f, height = 48f).apply {
                                currentStickerPath = websiteIconUrl
                            }
                        }
                        element {
                            StageSpacer(18f)
                        }
                        textWidth -= 66f
                    }
                    element {
                        StageTextLayout(
                            text = websiteName,
                            width = textWidth,
                            textPaint = TextPaint().apply {
                                textSize = 48f
                                color = 0xFF969696.toInt()
                            },
                            staticLayoutBuilderBuilder = { setMaxLines(1) }
                        )
                    }
                }
                element {
                    // The title uses the outer textWidth, so it is 840 wide whether or not the
                    // icon row shows.
                    StageTextLayout(
                        text = title,
                        width = textWidth,
                        textPaint = TextPaint().apply {
                            textSize = 60f
                            color = Color.BLACK
                            isFakeBoldText = true
                        },
                        staticLayoutBuilderBuilder = { setMaxLines(10) }
                    )
                }
                Spacer(height = 24f)
            }
        }
    }

    companion object {
        /**
         * WIDTH sits in the companion so the superclass constructor call can read it before the
         * instance exists.
         */
        val WIDTH = 900f
        val HEIGHT = 800f
    }
}
