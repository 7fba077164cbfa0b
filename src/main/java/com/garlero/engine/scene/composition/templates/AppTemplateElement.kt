/*
 * Builds a white or transparent app card with a rounded icon, a bold title, a subtitle and, when a
 * rating is given, a row of star icons with a rating caption, all centred horizontally. Everything
 * is laid out by buildElement, which runs once from init and again each time switchDesign flips
 * the mode. Both runs read isTransparentMode, which sets the background, the text colours and
 * whether the shadow sits on the card or on the icon. The rating row turns appRate into counts of
 * full, half and empty icons, using the three optional bitmaps.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Only imageUrl goes through the loader as a path; the three rate icons are given as ready
 * bitmaps, and a null one leaves that sticker with no bitmap.
 */
class AppTemplateElement(
    transparent: Boolean = false,
    private val imageUrl: String,
    private val title: String,
    private val subtitle: String,
    private val rateCount: String = "",
    private val appRate: Float = 0f,
    private val loader: StickerLoader,
    private val fullRateIcon: Bitmap? = null,
    private val emptyRateIcon: Bitmap? = null,
    private val halfRateIcon: Bitmap? = null
) : VerticalCompositionElement(
    width = TOTAL_WIDTH,
    color = if (transparent) Color.TRANSPARENT else Color.WHITE
), DesignChangeableTemplate {

    /**
     * Mutable copy of the constructor flag, because switchDesign toggles it after construction.
     */
    private var isTransparentMode: Boolean = transparent


    init {
        buildElement()
    }

    override fun switchDesign() {
        isTransparentMode = !isTransparentMode
        // The colour passed to the superclass is fixed at construction, so a mode switch must also
        // set elColor.
        elColor = if(isTransparentMode) Color.TRANSPARENT else Color.WHITE
        // buildElement appends children each time it runs, so it runs after clear() rather than on
        // top of the existing layout.
        clear()
        buildElement()
    }

    private fun buildElement() {
        // In opaque mode the card casts the shadow; in transparent mode the shadow moves to the
        // icon instead (see the apply block below).
        drawShadow = !isTransparentMode
        roundedCornerRadius = ROUNDED_CORNER_RADIUS
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        // Shared by the subtitle and every caption in the rating line, so they all have the same
        // size and colour.
        val subtitlePaint = TextPaint().apply {
            textSize = 32f * SIZE_MULTIPLIER
            color = if (isTransparentMode) Color.WHITE else Color.parseColor("#969696")
        }
        VerticalComposition(
            width = TOTAL_WIDTH,
            height = 0f,
            backgroundColor = if (isTransparentMode) Color.TRANSPARENT else Color.parseColor("#F8F8F8")
        ) {
            horizontalGravity = Gravity.CENTER_HORIZONTAL
            // icon
            Spacer(height = VER_ICON_PADDING)
            element {
                // Square icon, 900 - 2 × 80 = 740 on each side, framed by 40 of vertical padding
                // above and below inside a tinted box.
                StageSticker(
                    loader = loader,
                    width = TOTAL_WIDTH - HOR_ICON_PADDING * 2,
                    height = TOTAL_WIDTH - HOR_ICON_PADDING * 2
                ).apply {
                    currentStickerPath = imageUrl
                    roundedCornerRadius = ICON_ROUNDED_CORNER_RADIUS
                    if(isTransparentMode) drawShadow = true
                }
            }
            Spacer(height = VER_ICON_PADDING)
        }

        Spacer(height = 36f)

        // app name
        HorizontalComposition {
            element {
                // 900 - 2 × 64 = 772 wide, centred and cut to two lines.
                StageTextLayout(
                    text = title,
                    width = TOTAL_WIDTH - HOR_TEXT_PADDING * 2,
                    textPaint = TextPaint().also {
                        it.textSize = 44f * SIZE_MULTIPLIER
                        it.color = if (isTransparentMode) Color.WHITE else Color.BLACK
                        it.isFakeBoldText = true
                    },
                    false,
                    staticLayoutBuilderBuilder = {
                        setMaxLines(2)
                        setAlignment(Layout.Alignment.ALIGN_CENTER)
                    }
                )
            }
        }

        Spacer(height = 24f)

        //description
        HorizontalComposition {
            // The quarter-padding spacers (16 each) make the row 16 + 772 + 16 = 804 wide.
            Spacer(width = HOR_TEXT_PADDING / 4)

            element {
                StageTextLayout(
                    text = subtitle,
                    width = TOTAL_WIDTH - HOR_TEXT_PADDING * 2,
                    textPaint = subtitlePaint,
                    false,
                    staticLayoutBuilderBuilder = {
                        setMaxLines(3)
                        setAlignment(Layout.Alignment.ALIGN_CENTER)
                    }
                )
            }

            Spacer(width = HOR_TEXT_PADDING / 4)
        }

        // The default appRate of 0 hides the star row and its caption; only the closing 42 spacer
        // follows.
        if (appRate > 0) {
            Spacer(height = 24f)

            // rate
            HorizontalComposition {
                // Locale.ROOT fixes '.' as the decimal separator so that toFloat can parse the
                // formatted text; a comma locale would make the parse throw.
                val formatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT))

                val wholeRate = appRate.toInt()
                // The fraction is rounded to one decimal before it is compared, e.g. 3.6 gives
                // whole 3 and fraction 0.6.
                val fractionalRate = (appRate - wholeRate).run {
                    formatter.format(this).toFloat()
                }
                // A fraction in 0.3..0.7 draws one half icon and a fraction above 0.7 rounds up to
                // a full one. With 3.6 that gives 3 full, 1 half and 5 - 3 - 1 = 1 empty. With 4.2
                // it gives 4 full, no half and 1 empty. With 4.8 it gives 5 full and 0 empty.
                val halfRateExist = fractionalRate in 0.3f..0.7f
                val fullRates = wholeRate + if (fractionalRate > 0.7f) 1 else 0
                val emptyRates = (5 - fullRates).run {
                    if (halfRateExist) this - 1 else this
                }

                // A 24 spacer goes before every full icon except the first, so the full icons are
                // joined without leading space.
                repeat(fullRates) { i ->
                    if (i != 0) {
                        Spacer(width = 24f)
                    }
                    element {
                        StageSticker(
                            loader = loader,
                            width = 38f * SIZE_MULTIPLIER,
                            height = 36f * SIZE_MULTIPLIER
                        ).apply {
                            currentBitmap = fullRateIcon
                        }
                    }
                }

                if (halfRateExist) {
                    Spacer(width = 24f)
                    element {
                        StageSticker(
                            loader = loader,
                            width = 38f * SIZE_MULTIPLIER,
                            height = 36f * SIZE_MULTIPLIER
                        ).apply {
                            currentBitmap = halfRateIcon
                        }
                    }
                }

                for (i in 0 until emptyRates) {
                    Spacer(width = 24f)
                    element {
                        StageSticker(
                            loader = loader,
                            width = 38f * SIZE_MULTIPLIER,
                            height = 36f * SIZE_MULTIPLIER
                        ).apply {
                            currentBitmap = emptyRateIcon
                        }
                    }
                }
            }

            Spacer(height = 24f)

            HorizontalComposition {
                element {
                    // This is the plain Float text, not the rounded value, so 4.0 shows as "4.0".
                    StageTextLayout(
                        text = appRate.toString(),
                        width = TOTAL_WIDTH,
                        textPaint = subtitlePaint,
                        staticLayoutBuilderBuilder = { setMaxLines(1) }
                    )
                }
                element { StageTextLayout(
                    text = " \u2022 ",
                    width = TOTAL_WIDTH,
                    textPaint = subtitlePaint,
                    staticLayoutBuilderBuilder = { setMaxLines(1) }
                ) }
                // The bullet is always added, but the count label only appears when rateCount has
                // non-blank text.
                if (rateCount.isNotBlank()) {
                    element {
                        StageTextLayout(
                            text = "$rateCount Ratings",
                            width = TOTAL_WIDTH,
                            textPaint = subtitlePaint,
                            staticLayoutBuilderBuilder = { setMaxLines(1) }
                        )
                    }
                }
            }
        }

        Spacer(height = 42f)
    }

    companion object {
        const val ROUNDED_CORNER_RADIUS = 40f
        const val ICON_ROUNDED_CORNER_RADIUS = 120f
        const val TOTAL_WIDTH = 900f
        const val VER_ICON_PADDING = 40f
        const val HOR_ICON_PADDING = 80f
        const val HOR_TEXT_PADDING = 64f
        const val SIZE_MULTIPLIER = 1.4f
    }
}
