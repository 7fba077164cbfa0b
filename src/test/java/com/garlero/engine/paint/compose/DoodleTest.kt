/*
 * Composes the Doodle layer at 200 dp with a DoodleState whose result is 400 x 400, draws a red 10
 * px horizontal stroke by touch input, and reads the pixels of state.result. The same bitmap is
 * then passed to a throwaway BasicStageVM through startDoodleDrawing and stopDoodleDrawing, which
 * puts it on the 400 x 400 stage. Finally undo is called on the state.
 */
package com.garlero.engine.paint.compose

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garlero.editorvm.BasicStageVM
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.staticsticker.data.di.ApiModule
import com.garlero.staticsticker.data.di.DbModule
import com.garlero.staticsticker.data.di.RepoModule
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.data.FilesManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import android.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The doodle layer: a stroke drawn with the finger ends up in the result bitmap where it was
 * drawn, in the chosen colour, and applied it becomes an element of the editor's stage; undo takes
 * the stroke away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoodleTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val stage = Stage().apply { setViewPort(400, 400) }

    // BasicStageVM is abstract (the app's editor VM extends it); here it only holds the stage
    private val vm = ImageLoaderModule().let { images ->
        val imageLoader = images.provideImageLoader(context)
        val dbModule = DbModule()
        val stickers = StickerContentRepoImpl(
            context, ApiModule().getStickersApi(), dbModule.getStickerDao(dbModule.getContentDb(context))
        )
        object : BasicStageVM(
            context as Application, images.getSoftwareUriStickerLoader(context, imageLoader), imageLoader,
            RepoModule().getStickerRepo(stickers), FilesManager(context, OkHttpClient())
        ) {
            override fun getProjectId() = "doodle"
            override fun onRateUs() {}
            // The VM returns this test's stage, so the doodle element it adds can be read back
            // from stage.elements.
            override val stage = MutableStateFlow(this@DoodleTest.stage)
            override fun resetActiveElements() {}
            override fun getCollageLayout(id: Int): CollageLayout = error("no collages here")
        }
    }

    @Test
    fun strokesBecomePixelsWhereDrawn() {
        // Assigned inside setContent, so it is set only once the first composition has run.
        lateinit var state: DoodleState
        compose.setContent {
            state = rememberDoodleState(400f, 400f)
            Doodle(Modifier.size(200.dp).testTag("doodle"), state)
        }
        // Colour and brush size are set through the state's own holders and take effect after the
        // idle wait.
        state.colorState.value = Color.RED
        state.brushSizeState.value = 10
        compose.waitForIdle()
        // a line across the middle, left to right
        compose.onNodeWithTag("doodle").performTouchInput {
            // Starts at 10% of the node's width and makes eight moves of 10%, ending at 90%, along
            // the vertical centre.
            down(Offset(width * 0.1f, centerY))
            repeat(8) { moveBy(Offset(width * 0.1f, 0f)) }
            up()
        }
        compose.waitForIdle()
        val result = state.result!!
        // The result keeps the 400 x 400 size given to rememberDoodleState, not the node's size,
        // so the stroke's 10% to 90% maps to x 40 to 360 at y 200. (100,200) and (200,200) lie on
        // the stroke, and (200,100) is 100 px off it.
        assertEquals(400, result.width)
        assertEquals(Color.RED, result.getPixel(200, 200))
        assertEquals(Color.RED, result.getPixel(100, 200))
        assertEquals(Color.TRANSPARENT, result.getPixel(200, 100))
        assertEquals(true, state.hasUndoState.value)

        // applied, the drawing is placed over the whole stage
        vm.startDoodleDrawing()
        // The element is added asynchronously, so the loop below runs pending main-looper tasks up
        // to 200 times, 10 ms apart, until the stage holds an element.
        vm.stopDoodleDrawing(state.result)
        var waited = 0
        while (stage.elements.isEmpty() && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Stopping also clears the active flag.
        assertFalse(vm.doodleDrawingActive.value)
        val drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // Drawn at the stage's own 400 x 400, the element covers the whole stage, so its pixels
        // appear at the same coordinates as in the result.
        stage.draw(Canvas(drawn), 0)
        assertEquals(Color.RED, drawn.getPixel(200, 200))
        assertEquals(Color.TRANSPARENT, drawn.getPixel(200, 100))

        // Undoing the only stroke clears the result bitmap and leaves nothing to undo.
        state.undo()
        assertEquals(Color.TRANSPARENT, state.result!!.getPixel(200, 200))
        assertFalse(state.hasUndoState.value)
    }
}
