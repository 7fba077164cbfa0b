/*
 * Builds vertical and horizontal compositions from sticker blocks and spacers through their
 * builder blocks, then checks their computed bounds and the pixels they draw. It also checks their
 * placement on a stage, a JSON round trip, growth when a child's size changes later, and that an
 * app card builds under a comma-decimal locale. The block helper gives each sticker an explicit
 * size and a solid bitmap, so the drawn area follows w and h rather than the 4x4 bitmap. The pixel
 * checks rely on this. The bounds helper reads untransformed bounds, while stage placement is read
 * through getBoundsTransformed.
 */
package com.garlero.engine.scene.composition

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.composition.templates.AppTemplateElement
import com.garlero.engine.scene.composition.templates.HorizontalComposition
import com.garlero.engine.scene.composition.templates.Spacer
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.sticker.StageSticker
import java.util.Locale
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompositionLayoutTest {

    private fun block(w: Float, h: Float, color: Int) =
        StageSticker(loader = { _, _, _ -> }, width = w, height = h).apply {
            currentBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        }

    private fun bounds(el: CompositionElement) = RectF().also { el.getBounds(it) }

    @Test
    fun childrenFollowSizesSpacersAndGravity() {
        // A 300 wide column: a 20 spacer, a row (100x50, 30 spacer, 40x80) and a 60x10 block,
        // each centred across the column; the row centres its children vertically.
        val card = VerticalCompositionElement(width = 300f, color = Color.WHITE).apply {
            // Centres every child across the 300 width; the row's own gravity centres its children
            // vertically.
            horizontalGravity = Gravity.CENTER_HORIZONTAL
            Spacer(height = 20f)
            HorizontalComposition {
                element { block(100f, 50f, Color.RED) }
                Spacer(width = 30f)
                element { block(40f, 80f, Color.BLUE) }
            }
            element { block(60f, 10f, Color.GREEN) }
        }
        // The width stays at the given 300. The height is 20 (spacer) plus 80 (the row, as tall as
        // its tallest child) plus 10 (the green block), which makes 110.
        assertEquals(RectF(0f, 0f, 300f, 110f), bounds(card))

        val bmp = Bitmap.createBitmap(300, 110, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bmp), 0)
        // The row is 170 wide, so it starts at 65: red 65..165 x 35..85, blue 195..235 x 20..100.
        assertEquals(Color.WHITE, bmp.getPixel(150, 10))
        assertEquals(Color.RED, bmp.getPixel(70, 40))
        // Red begins at y 35, so 115,30 is just above it.
        assertEquals(Color.WHITE, bmp.getPixel(115, 30))
        // x 180 is inside the 30 spacer between red (ending at 165) and blue (starting at 195).
        assertEquals(Color.WHITE, bmp.getPixel(180, 60))
        assertEquals(Color.BLUE, bmp.getPixel(215, 22))
        assertEquals(Color.WHITE, bmp.getPixel(240, 60))
        // The 60 wide green block is centred, so it covers 120..180 in x and 100..110 in y. That
        // puts 125 inside it and 115 outside.
        assertEquals(Color.GREEN, bmp.getPixel(125, 105))
        assertEquals(Color.WHITE, bmp.getPixel(115, 105))

        // On the stage the card is placed as a whole; stored and read back it keeps its size.
        val stage = Stage().apply { setViewPort(1000, 1000) }
        stage.addElement(card, LayoutParams(Gravity.CENTER))
        // Centred on a 1000x1000 viewport: (1000 - 300) / 2 = 350 and (1000 - 110) / 2 = 445.
        assertEquals(RectF(350f, 445f, 650f, 555f), RectF().also { card.getBoundsTransformed(it) })
        val json = Json.encodeToString(BasicStageElementSerializeEntity.serializer(), card.serializableEntity)
        val back = Json.decodeFromString(BasicStageElementSerializeEntity.serializer(), json)
            .deserialize { _, _, _ -> } as VerticalCompositionElement
        assertEquals(RectF(350f, 445f, 650f, 555f), RectF().also { back.getBoundsTransformed(it) })
        // Spacers are children too, so index 0 is the spacer and index 1 is the row.
        val row = ArrayList<Any>().also { l -> back.iterateElements { l.add(it) } }[1] as HorizontalCompositionElement
        // The decoded row keeps its layout: 100 + 30 + 40 = 170 wide, and 80 tall.
        assertEquals(RectF(0f, 0f, 170f, 80f), bounds(row))
    }

    @Test
    fun compositionGrowsWhenAChildChangesSize() {
        // With no size and no bitmap this sticker adds nothing to the row at first, which leaves
        // it 20x20.
        val late = StageSticker(loader = { _, _, _ -> })
        val row = HorizontalCompositionElement().apply {
            element { block(20f, 20f, Color.RED) }
            element { late }
        }
        assertEquals(RectF(0f, 0f, 20f, 20f), bounds(row))
        late.currentBitmap = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888)
        // No relayout is called, so the row picks up the 50x30 bitmap the next time its bounds are
        // read: 20 + 50 = 70 wide, max(20, 30) = 30 tall.
        assertEquals(RectF(0f, 0f, 70f, 30f), bounds(row))
    }

    @Test
    fun appCardWithAFractionalRateBuildsInACommaDecimalLocale() {
        val default = Locale.getDefault()
        // The German locale writes 4.6 as "4,6" wherever formatting uses the default locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            val card = AppTemplateElement(
                imageUrl = "icon", title = "App", subtitle = "An app", rateCount = "1K",
                appRate = 4.6f, loader = { _, _, _ -> }
            )
            assertTrue(bounds(card).height() > 0f)
        } finally {
            // Restored in finally so later tests run under the original locale even if
            // construction throws.
            Locale.setDefault(default)
        }
    }
}
