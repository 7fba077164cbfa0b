/*
 * Exercises Stage directly, with no UI except in the last test, which goes through StageView touch
 * events. Sticker bitmaps arrive through the main looper, so tests poll with waitFor, which idles
 * the Robolectric main looper between checks. Templates are decoded with kotlinx.serialization and
 * turned into elements through a TemplateContentProvider that maps font and sticker ids to paths;
 * toSerializable maps them back the other way. Drawing tests render into bitmaps and read single
 * pixels at known coordinates.
 */
package com.garlero.engine.scene

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.drawer.element.StageDrawer
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.templates.RenderCoreTemplate
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.StageElementSerializeEntity
import com.garlero.engine.templates.entity.getResolution
import com.garlero.engine.templates.entity.getStageElements
import com.garlero.engine.templates.entity.toSerializable
import com.ixnerex.commonandroid.di.ImageLoaderModule
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The stage as the editor drives it: elements added, selected, moved, duplicated, reordered and
 * removed; templates decoded onto it and stored back; the export drawing of the whole stage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val module = ImageLoaderModule()
    /**
     * A real sticker loader built from the image loader module, so stickers read actual files.
     */
    private val loader = module.getSoftwareUriStickerLoader(context, module.provideImageLoader(context))

    /**
     * Transformed bounds, which include translation, scale and rotation.
     */
    private fun bounds(el: BasicStageElement) = RectF().also { el.getBoundsTransformed(it) }

    /**
     * Writes a 40 x 20 solid red PNG to the same cache file on every call and returns that file.
     */
    private fun redPng(): File = File(context.cacheDir, "red.png").also { f ->
        val b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Counts only pixels that are exactly opaque blue; anti-aliased edge pixels do not count.
     */
    private fun bluePixels(png: Bitmap): Int =
        (0 until png.width).sumOf { x -> (0 until png.height).count { y -> png.getPixel(x, y) == Color.BLUE } }

    /**
     * Up to 200 rounds of running main-looper tasks, about 2 s. It returns without failing if the
     * condition never holds, so the next assertion is the one that fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun addSelectMoveScaleRotateDuplicateReorderDelete() = runBlocking {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val label = StageLabel(text = "Hi")
        stage.addElement(label, LayoutParams(Gravity.CENTER))
        // Adding an element makes it the target; centred on a 1000-wide viewport, its centre is at
        // 500.
        assertSame(label, stage.target)
        assertEquals(500f, bounds(label).centerX(), 1f)
        assertSame(label, stage.findElementAt(500f, 500f))
        // A point off every element finds nothing.
        assertNull(stage.findElementAt(5f, 5f))

        label.translate(100f, -50f)
        assertEquals(600f, bounds(label).centerX(), 1f)
        val w = bounds(label).width()
        label.scale = 2f
        assertEquals(2 * w, bounds(label).width(), 1f)
        // Scaling by 2 doubles the width around the centre, so the centre stays at 600.
        assertEquals(600f, bounds(label).centerX(), 1f)
        val h = bounds(label).height()
        label.rotate(90f)
        // A quarter turn swaps the sides, so the new width is the old height.
        assertEquals(h, bounds(label).width(), 1f)

        stage.duplicateElement(label)
        // The copy is added after the original and becomes the target.
        val copy = stage.target as StageLabel
        assertEquals(listOf(label, copy), stage.elements)
        assertEquals("Hi", copy.text)
        // The copy sits DUPLICATE_OFFSET to the right of the original.
        assertEquals(bounds(label).left + Stage.DUPLICATE_OFFSET, bounds(copy).left, 1f)

        stage.targetLayerDown()
        // Moving the copy one layer down puts it first; the flow's current value matches the list.
        assertEquals(listOf(copy, label), stage.getElementsFlow().first())
        stage.targetLayerDown()
        // A second move, with the copy already at the bottom, leaves the order as it is.
        assertEquals(listOf(copy, label), stage.elements)
        stage.removeElement(copy)
        assertEquals(listOf<StageElement>(label), stage.getElementsFlow().first())
        // Removing the target leaves the stage with no target.
        assertNull(stage.target)
    }

    @Test
    fun templateJsonBecomesStageAndIsStoredBack() = runBlocking {
        val png = redPng()
        val provider = object : TemplateContentProvider {
            // Only font 131 and sticker 7 are known. Any other font path gives -1 and any other id
            // or sticker path gives null, which is how the third label's font goes missing.
            override suspend fun provideFontIdByPath(path: String) = if (path == "/fonts/131.ttf") 131 else -1
            override suspend fun provideFontPathById(id: Int) = if (id == 131) "/fonts/131.ttf" else null
            override suspend fun provideStickerIdByPath(path: String) = if (path == png.absolutePath) "7" else null
            override suspend fun provideStickerPathById(id: String?) = if (id == "7") png.absolutePath else null
        }
        // The first label's matrix scales by 2 and translates by (100, 300). textAlign 2 and 9
        // come out as right and left, as asserted below.
        val json = """{"templateType":"FONTLY","stage":{"viewPortWidth":1080,"viewPortHeight":1920,"elements":[
            {"type":"stageLabel","base":{"id":"template:first","layoutParams":{},
             "transofrmationMatrix":{"values":[2.0,0.0,100.0,0.0,2.0,300.0,0.0,0.0,1.0]}},
             "text":"hell","textSize":120.0,"fontId":131,"fillColor":{"color":"#FFFFFFFF"},"textAlign":2,"cornerRadius":10.0},
            {"type":"stageSticker","base":{"id":"s","layoutParams":{"gravity":"bottom|right"},"opacity":0.5},"stickerId":"7"},
            {"type":"stageLabel","base":{"id":"x"},"text":"lost font","textSize":50.0,"fontId":5,"fillColor":{"color":"#FF000000"},"textAlign":9}]}}"""
        // Keys the entities do not declare are skipped instead of failing the decode.
        val template = Json { ignoreUnknownKeys = true }.decodeFromString(RenderCoreTemplate.serializer(), json)
        val stage = Stage().apply { resolution = template.stage.getResolution() }
        template.stage.getStageElements(provider, loader).forEach {
            // Each element uses its stored layout params, or centre gravity when it has none.
            stage.addElement(it, it.layoutParams ?: LayoutParams(Gravity.CENTER), false, false)
        }
        val (label, sticker, lost) = stage.elements
        label as StageLabel; sticker as StageSticker; lost as StageLabel
        assertEquals(1080f, stage.viewPortWidth)
        assertEquals("/fonts/131.ttf", label.typeFacePath)
        assertEquals(android.graphics.Paint.Align.RIGHT, label.textAlign)
        assertEquals(2f, label.scale, 0.001f)
        assertEquals("", lost.typeFacePath)
        assertEquals(android.graphics.Paint.Align.LEFT, lost.textAlign)
        // The sticker's bitmap loads from the PNG asynchronously; its opacity and gravity come
        // from the JSON.
        waitFor { sticker.currentBitmap != null }
        assertEquals(0.5f, sticker.opacity)
        assertEquals(Gravity.BOTTOM or Gravity.RIGHT, sticker.layoutParams?.gravity)

        // When stored back, paths turn into ids again through the same provider: the label's font
        // path gives 131, the sticker's path gives "7", and the lost label gives -1.
        val stored = stage.toSerializable(provider)
        assertEquals(3, stored.elements.size)
        val storedLabel = stored.elements[0] as StageElementSerializeEntity.StageLabelSerializableEntity
        assertEquals(131, storedLabel.fontId)
        assertEquals(2, storedLabel.textAlign)
        // The matrix survives the round trip value for value.
        assertArrayEquals(
            floatArrayOf(2f, 0f, 100f, 0f, 2f, 300f, 0f, 0f, 1f),
            FloatArray(9).also { storedLabel.base.transofrmationMatrix!!.getValues(it) }, 0.001f
        )
        assertEquals("7", (stored.elements[1] as StageElementSerializeEntity.StageStickerSerializableEntity).stickerId)
        assertEquals(-1, (stored.elements[2] as StageElementSerializeEntity.StageLabelSerializableEntity).fontId)
    }

    @Test
    fun stillExportDrawsTheStageAndAnElementSavesAsPng() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val sticker = StageSticker(loader = loader, width = 400f, height = 200f)
        sticker.currentStickerPath = redPng().absolutePath
        waitFor { sticker.currentBitmap != null }
        // The bitmap is loaded before the sticker joins the stage, so the first frame already
        // shows it.
        stage.addElement(sticker, LayoutParams(Gravity.TOP or Gravity.LEFT, marginLeft = 100f, marginTop = 100f))
        val label = StageLabel(text = "Export").apply { fillColor = ElementColorModel(Color.BLUE) }
        stage.addElement(label, LayoutParams(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        label.hidden = true

        val frame = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
        // The 1000 x 1000 stage is drawn into a 500 x 500 frame, which halves coordinates. The
        // sticker at (100,100)-(500,300) covers frame (50,50)-(250,150), so (100,75) is red, while
        // (20,20), which is stage (40,40), is empty.
        StageDrawer(stage).drawFrame(0f, Canvas(frame), 0)
        assertEquals(Color.RED, frame.getPixel(100, 75))
        assertEquals(0, frame.getPixel(20, 20))
        val labelBox = bounds(label)
        // A hidden label draws nothing at its own centre, halved into frame coordinates.
        assertEquals(0, frame.getPixel((labelBox.centerX() / 2).toInt(), (labelBox.centerY() / 2).toInt()))

        label.hidden = false
        sticker.opacity = 0.5f
        StageDrawer(stage).drawFrame(0f, Canvas(frame.apply { eraseColor(0) }), 0)
        // Half opacity gives an alpha of about 0.5 x 255 = 127.5, checked within 2.
        assertEquals(127f, Color.alpha(frame.getPixel(100, 75)).toFloat(), 2f)
        val file = File(context.cacheDir, "label.png")
        assertTrue(label.saveToFile(file))
        val png = file.inputStream().use { BitmapFactory.decodeStream(it) }
        // The saved PNG is as wide as the label's transformed bounds in stage units, not frame
        // pixels, and it holds the label's blue text.
        assertEquals(labelBox.width().toInt(), png.width)
        assertTrue(bluePixels(png) > 50)
    }

    @Test
    fun elementShownLaterSavesAsPngWithItsContent() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val label = StageLabel(text = "Later").apply { fillColor = ElementColorModel(Color.BLUE) }
        stage.addElement(label, LayoutParams(Gravity.CENTER))
        // The time range is set after the label is added; saving must still write the label's
        // content.
        label.timeRange = 1000L..2000L
        val file = File(context.cacheDir, "later.png")
        assertTrue(label.saveToFile(file))
        val png = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertTrue(bluePixels(png) > 50)
    }

    @Test
    fun duplicatedStickerKeepsItsClip() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val sticker = StageSticker(loader = loader, width = 400f, height = 200f)
        sticker.clipConfig = ElementClipConfig(ClipType.CIRCLE, 12f)
        stage.addElement(sticker, LayoutParams(Gravity.CENTER))
        stage.duplicateElement(sticker)
        val copy = stage.target as StageSticker
        assertEquals(listOf(sticker, copy), stage.elements)
        // The copy carries the same clip type and radius.
        assertEquals(ElementClipConfig(ClipType.CIRCLE, 12f), copy.clipConfig)
    }

    private fun touch(view: StageView, action: Int, vararg xy: Float) {
        // xy holds an x, y pair per pointer; pointer ids run from 0 to n-1, and both event times
        // are 0.
        val n = xy.size / 2
        val props = Array(n) { i -> MotionEvent.PointerProperties().apply { id = i } }
        val coords = Array(n) { i -> MotionEvent.PointerCoords().apply { x = xy[2 * i]; y = xy[2 * i + 1] } }
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun onScreenStageTapSelectsAndFingersMoveScaleRotate() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val label = StageLabel(text = "Hi")
        stage.addElement(label, LayoutParams(Gravity.CENTER), showHelper = false)
        // The view is 500 x 500 over the 1000 x 1000 stage, so a view point maps to twice its
        // coordinates: (250,250) is the stage centre, where the label is, and (20,20) is stage
        // (40,40), where nothing is.
        val view = StageView(context).apply { this.stage = stage; layout(0, 0, 500, 500) }
        var selected: StageElement? = null
        view.targetListener = { selected = it }
        touch(view, MotionEvent.ACTION_DOWN, 20f, 20f)
        touch(view, MotionEvent.ACTION_UP, 20f, 20f)
        assertNull(stage.target)
        touch(view, MotionEvent.ACTION_DOWN, 250f, 250f)
        touch(view, MotionEvent.ACTION_UP, 250f, 250f)
        assertSame(label, selected)
        assertSame(label, stage.target)

        touch(view, MotionEvent.ACTION_DOWN, 250f, 250f)
        touch(view, MotionEvent.ACTION_MOVE, 300f, 250f)
        touch(view, MotionEvent.ACTION_UP, 300f, 250f)
        // A 50 px drag in the view moves the label 100 stage units, so its centre goes from 500 to
        // 600.
        assertEquals(600f, bounds(label).centerX(), 1f)

        val w = bounds(label).width()
        val h = bounds(label).height()
        // Second-pointer down, with pointer index 1 encoded in the action's index bits.
        val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(view, MotionEvent.ACTION_DOWN, 250f, 250f)
        touch(view, second, 250f, 250f, 350f, 250f)
        touch(view, MotionEvent.ACTION_MOVE, 200f, 250f, 400f, 250f)
        // The fingers go from 100 to 200 px apart, so the label scales by 2.
        assertEquals(2f, label.scale, 0.01f)
        assertEquals(2 * w, bounds(label).width(), 1f)
        touch(view, MotionEvent.ACTION_MOVE, 300f, 150f, 300f, 350f)
        // The fingers turn from horizontal to vertical at the same 200 px distance, a quarter turn
        // with no further scaling, so the width now equals the doubled height.
        assertEquals(2 * h, bounds(label).width(), 1f)
    }
}
