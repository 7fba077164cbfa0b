/*
 * Adds two kinds of watermark to a 400x400 stage and draws it over black, so any non-black pixel
 * is something the stage painted. The first test builds an icon-and-label template and checks that
 * it is centred, that its width adds up, and that its icon draws. The second test drives a
 * full-canvas StageWaterMark through its grid and logo types, then stores it as JSON and reads it
 * back with a sticker logo.
 */
package com.garlero.engine.scene.watermark

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import androidx.test.core.app.ApplicationProvider
import com.garlero.editorvm.LocalResourceLoader
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.composition.watermark.WaterMarkTemplate
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.R
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaterMarkTest {
    /**
     * Supplies both the drawable for the size check and the resource loader the template draws its
     * icon with.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun Stage.drawn(): Bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).also {
        it.eraseColor(Color.BLACK)
        draw(Canvas(it), 0)
    }

    @Test
    fun iconAndLabelWatermarkIsAddedAndDrawn() {
        // As BasicStageVM.addWatermark adds it: the icon, then the label, centred on the stage.
        val stage = Stage().apply { setViewPort(400, 400) }
        // The label is half-transparent white.
        val label = StageLabel(text = "Mark").apply { fillColor = ElementColorModel(Color.WHITE, opacity = 0.5f) }
        val watermark = WaterMarkTemplate(R.drawable.ic_rating_full, LocalResourceLoader(app), label)
        stage.addElement(watermark, LayoutParams(gravity = Gravity.CENTER))

        val icon = app.getDrawable(R.drawable.ic_rating_full)!!
        val b = RectF().also { watermark.getBoundsTransformed(it) }
        assertEquals(200f, b.centerX(), 1f)
        // Centred within a 1 px tolerance, on both axes.
        assertEquals(200f, b.centerY(), 1f)
        val labelBounds = RectF().also { label.getBounds(it) }
        // The expected width counts the icon as 1.2 times its intrinsic width, plus the label's
        // own width.
        assertEquals(icon.intrinsicWidth * 1.2f + labelBounds.width(), b.width(), 1f)
        val bmp = stage.drawn()
        // The icon sits at the left end, tinted by nothing; the label follows it.
        assertNotEquals(Color.BLACK, bmp.getPixel((b.left + icon.intrinsicWidth * 0.6f).toInt(), b.centerY().toInt()))
        // The whole mark stays inside the stage.
        assertTrue(b.right < 400 && b.left > 0)
    }

    @Test
    fun fullCanvasWatermarkTilesItsLogoAndSurvivesStoring() {
        val stage = Stage().apply { setViewPort(400, 400) }
        val mark = StageWaterMark().apply {
            // Sized to the whole 400x400 viewport and placed with no gravity, so the mark covers
            // the full canvas.
            setSize(400f, 400f)
            gridType = StageWaterMark.WaterMarkGridType.CROSS_GRID
            color = ElementColorModel(Color.RED)
        }
        stage.addElement(mark, LayoutParams(Gravity.NO_GRAVITY), showHelper = false)
        // Centre logo with a cross around it: the grid arm near the edge is red.
        var bmp = stage.drawn()
        assertEquals(Color.RED, bmp.getPixel(200, 20))
        // Both points lie on a centre line near an edge, so red there means the arms reach across
        // the canvas.
        assertEquals(Color.RED, bmp.getPixel(20, 200))

        // Many rotated logos instead of one: the logo shows far from the centre without a grid.
        mark.gridType = StageWaterMark.WaterMarkGridType.NO_GRID
        mark.logoType = StageWaterMark.WaterMarkLogoType.MULTIPLE
        bmp = stage.drawn()
        // Samples every second pixel of the top quarter (y < 100): 200 by 50, or 10000 samples.
        // Any non-black sample counts as logo.
        val marked = (0 until 400 step 2).sumOf { x -> (0 until 100 step 2).count { y -> bmp.getPixel(x, y) != Color.BLACK } }
        assertTrue(marked > 0)

        // Stored with a sticker logo: the saved margin wins over the preset its logo type brings.
        mark.logoElement = StageSticker(loader = { _, _, _ -> }, width = 60f, height = 30f)
        // The margin is set after the logo type, and it is the value the stored element must keep.
        mark.margin = 150f
        val json = Json.encodeToString(BasicStageElementSerializeEntity.serializer(), mark.serializableEntity)
        val back = Json.decodeFromString(BasicStageElementSerializeEntity.serializer(), json)
            .deserialize { _, _, _ -> } as StageWaterMark
        assertEquals(StageWaterMark.WaterMarkLogoType.MULTIPLE, back.logoType)
        assertEquals(150f, back.margin)
        // Rotation is never set in this test; -45 is what the restored element holds for this logo
        // type.
        assertEquals(-45f, back.rotation)
        assertEquals(Color.RED, back.color.color)
        // The logo's concrete type survives decoding.
        assertTrue(back.logoElement is StageSticker)
    }
}
