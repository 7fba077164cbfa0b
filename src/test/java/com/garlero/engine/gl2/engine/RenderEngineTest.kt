/*
 * Runs RenderEngine on a Stage holding one red sticker and exports a still image, then tries a
 * video export whose only clip cannot load. In both tests the engine is started, given a clip,
 * asked to save, then released.
 */
package com.garlero.engine.gl2.engine

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.DefaultRenderProgressListener
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.drawer.element.StageDrawer
import com.garlero.engine.gl2.clip.RenderClip
import com.garlero.engine.gl2.drawer.CompositionOldSupportDrawer
import com.garlero.engine.gl2.drawer.GLDrawer
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A still export through the engine with the stage clip the editor view model gives it: the image
 * file holds the stage as drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderEngineTest {

    /**
     * A tolerance of 30 per channel, since the image is written as lossy JPEG.
     */
    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 30 }

    @Test
    fun stillExportWritesTheStageAsItIsDrawn() = runBlocking {
        val context: Application = ApplicationProvider.getApplicationContext()
        val red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val sticker = StageSticker(loader = StickerLoader { _, _, loaded -> loaded(red) }, width = 400f, height = 200f)
        sticker.currentStickerPath = "red"
        stage.addElement(sticker, LayoutParams(Gravity.TOP or Gravity.LEFT, marginLeft = 100f, marginTop = 100f))

        val engine = RenderEngine(context).apply { startEngine() }
        // The clip's drawer is created through a lambda; the clip runs from 0 over 15 000 ms,
        // framed, and draws the stage with StageDrawer.
        engine.addClip(RenderClip({ CompositionOldSupportDrawer({ StageDrawer(stage) }) }, 0, 15_000L, framed = true))
        val progress = mutableListOf<Float>()
        val file = File(context.filesDir, "result.jpg")
        // A still save must return true and report progress exactly once, as 1f.
        assertTrue(engine.saveAsImage(500, 500, file, object : DefaultRenderProgressListener() {
            override fun onRenderProgress(p: Float) {
                progress += p
            }
        }))
        engine.release()
        assertEquals(listOf(1f), progress)

        val image = BitmapFactory.decodeFile(file.path)
        assertEquals(500, image.width)
        // The 1000 x 1000 stage is written at 500 x 500, which halves coordinates. The sticker at
        // (100,100)-(500,300) lands at (50,50)-(250,150), so (150,100) is red, while (400,400) and
        // (30,30), which is stage (60,60), lie outside it and are expected black.
        assertTrue(near(Color.RED, image.getPixel(150, 100)))
        assertTrue(near(Color.BLACK, image.getPixel(400, 400)))
        assertTrue(near(Color.BLACK, image.getPixel(30, 30)))
    }

    @Test(timeout = 60_000)
    fun videoExportOfAClipThatFailsToLoadEndsInsteadOfHanging() = runBlocking {
        val context: Application = ApplicationProvider.getApplicationContext()
        val broken = object : GLDrawer {
            // load throws, as a clip whose media cannot be opened would.
            override fun load(width: Int, height: Int) { throw IllegalStateException("no such media") }
            override fun setProgress(progress: Float, time: Long) {}
            override fun refreshDraw() {}
            override fun draw(
                posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
                scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
            ) {}
            override fun release() {}
        }
        val engine = RenderEngine(context).apply { startEngine() }
        engine.addClip(RenderClip({ broken }, 0, 1000L))
        // runCatching keeps the thrown error so that release still runs; the 60 s timeout on the
        // test fails it if saveAsVideo blocks instead of ending.
        val error = runCatching {
            engine.saveAsVideo(
                320, 240, File(context.filesDir, "result.mp4"), null, config = CodecConfig(),
                progressListener = DefaultRenderProgressListener(), customDuration = 0L,
                speedMultiplier = 1f, context = context
            ) { true }
        }.exceptionOrNull()
        engine.release()
        // The save must end with this error message rather than complete or hang.
        assertEquals("no video encoder here", error?.message)
    }
}
