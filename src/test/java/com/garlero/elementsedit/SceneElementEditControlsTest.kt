/*
 * Builds the editor's element panel around a real Stage, drives each tool with Compose test input,
 * then reads the changed property straight off the element. A throwaway BasicStageVM supplies the
 * stage. A hand-made ViewModelStoreOwner is pre-filled with the colour and background view models
 * that the controls look up. A StubServer serving test resources acts as the backgrounds' HTTP
 * endpoint. Each test calls show() once, then for each tool taps its button with tool(), acts
 * through preset() or drag(), and asserts. tearDown empties the store, drops the system property
 * and closes the server, so tests do not leak state into each other.
 */
package com.garlero.elementsedit

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.garlero.colorlist.ColorPickerViewModel
import com.garlero.colorlist.di.ColorDatabaseModule
import com.garlero.editorvm.BasicStageVM
import com.garlero.engine.data.ShapesRepoImpl
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl
import com.ixnerex.backgrounds.di.ApiModule
import com.ixnerex.backgrounds.di.DbModule
import com.ixnerex.backgrounds.di.RepoModule
import com.ixnerex.backgrounds.ui.BackgroundVm
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The element panel as the editor shows it (SceneElementEditControls over a BasicStageVM) on
 * elements of a real stage: each tool button opens its control, and the control changes the
 * element.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SceneElementEditControlsTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val stage = Stage().apply { setViewPort(1000, 1000) }
    /**
     * Serves the files under the /stubdata test resource; its baseUrl is handed to the
     * backgrounds' API below.
     */
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))

    // BasicStageVM is abstract (the editor's VM extends it); here it only holds the stage
    private val vm = ImageLoaderModule().let { images ->
        val imageLoader = images.provideImageLoader(context)
        val db = com.garlero.staticsticker.data.di.DbModule()
        val stickers = StickerContentRepoImpl(
            context, com.garlero.staticsticker.data.di.ApiModule().getStickersApi(), db.getStickerDao(db.getContentDb(context))
        )
        object : BasicStageVM(
            context as Application, images.getSoftwareUriStickerLoader(context, imageLoader), imageLoader,
            com.garlero.staticsticker.data.di.RepoModule().getStickerRepo(stickers), FilesManager(context, OkHttpClient())
        ) {
            // Only the stage and these stubs are overridden; getCollageLayout throws, so any
            // collage lookup during a test fails it.
            override fun getProjectId() = "tools"
            override fun onRateUs() {}
            // The VM exposes this test's own stage, so edits made through the panel show up on the
            // elements the test holds.
            override val stage = MutableStateFlow(this@SceneElementEditControlsTest.stage)
            override fun resetActiveElements() {}
            override fun getCollageLayout(id: Int): CollageLayout = error("no collages here")
        }
    }

    // hiltViewModel() finds the colour list's and the mask list's view models already in the store;
    // the cropper's CropImgVM is made there
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore().also {
            // Set before ApiModule().getBackgroundApi() is called below, so the background API is
            // built against the stub server; tearDown clears it again.
            System.setProperty(ApiModule.BACKGROUNDS_BASE_URL_PROPERTY, server.baseUrl)
            val colors = ColorDatabaseModule.provideBookmarkedColorDao(ColorDatabaseModule.provideColorDatabase(context))
            // Fetching the model through ViewModelProvider creates it and puts it in this store,
            // which is how the panel finds it later; the returned instance is not kept.
            ViewModelProvider(it, viewModelFactory { initializer { ColorPickerViewModel(colors) } })[ColorPickerViewModel::class.java]
            val db = DbModule()
            val repo = BackgroundContentRepoImpl(context, ApiModule().getBackgroundApi(), db.getBackgroundDao(db.getContentDb(context)))
            val backgrounds = BackgroundVm(context, RepoModule().getBackGroundRepo(repo), OkHttpClient())
            // The factory returns the instance already built, so the store holds exactly this
            // BackgroundVm.
            ViewModelProvider(it, viewModelFactory { initializer { backgrounds } })[BackgroundVm::class.java]
        }
    }

    @After
    fun tearDown() {
        // Clearing the store calls onCleared on the stored view models before the server they talk
        // to is closed.
        owner.viewModelStore.clear()
        System.clearProperty(ApiModule.BACKGROUNDS_BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Adds the element to the stage with the given layout before the panel first composes, then
     * shows the panel with that element as its target.
     */
    private fun show(element: BasicStageElement, params: LayoutParams = LayoutParams(Gravity.CENTER)) {
        stage.addElement(element, params)
        compose.setContent {
            // the crop button's cropper takes its view model from the view's owner
            LocalView.current.setViewTreeViewModelStoreOwner(owner)
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                SceneElementEditControls(
                    vm = vm,
                    snackbarHostState = remember { SnackbarHostState() },
                    onStickerEditClicked = {},
                    onTextModifyClicked = {},
                    targetState = remember { mutableStateOf<StageElement?>(element) },
                    onResetTarget = {},
                )
            }
        }
        compose.waitForIdle()
    }

    private fun tool(name: String) {
        // performScrollTo brings a button that is out of view in the tool row onto the screen
        // before the click; the wait lets the opened control compose before the next step.
        compose.onNodeWithText(name).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /** Drags the slider just above the caption by dx: to the left raises the value. */
    private fun drag(caption: String, dx: Float) {
        val top = compose.onNodeWithText(caption, substring = true).fetchSemanticsNode().boundsInRoot.top
        compose.onRoot().performTouchInput {
            down(Offset(centerX, top - 20f))
            // dx is split into ten equal moves; for example, -200 gives ten moves of -20 px.
            repeat(10) { moveBy(Offset(dx / 10, 0f)) }
            up()
        }
        compose.waitForIdle()
    }

    /** Taps a preset of the open colour list: 0 white, 1 black, 2 red. */
    private fun preset(index: Int) {
        // Colour swatches are matched as clickable nodes with neither text nor a content
        // description; the index then counts them in tree order.
        val unnamed = hasClickAction() and keyNotDefined(SemanticsProperties.ContentDescription) and
            keyNotDefined(SemanticsProperties.Text)
        compose.onAllNodes(unnamed)[index].performClick()
        compose.waitForIdle()
    }

    @Test
    fun labelColourBendAndMask() {
        val label = StageLabel(text = "Tools")
        show(label)

        tool("Color")
        preset(2)
        // Preset 2 must set opaque red as the label's fill.
        assertEquals(0xFFFF0000.toInt(), label.fillColor.color)

        tool("Bend")
        // The Bend slider's caption shows its radius, 0 at the start; dragging 200 px to the left
        // bends the text.
        drag("Radius: 0", -200f)
        assertTrue(label.curveFactor > 0f)

        // the masks are the pictures of the backgrounds' category 3, after the "no mask" item
        tool("Mask")
        // The mask list loads from the stub server, so the test waits up to 5 s for three mask
        // images to appear instead of relying on a single idle wait.
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("mask image").fetchSemanticsNodes().size == 3 }
        // Index 1 is the first picture; it is applied as the label's shader bitmap, whose path
        // must end in paper.png.
        compose.onAllNodesWithContentDescription("mask image")[1].performClick()
        compose.waitForIdle()
        assertTrue(label.shaderBitmapPath!!.endsWith("paper.png"))
    }

    @Test
    fun shapeOpacityColourBorderAndStroke() {
        // The first SVG shape from the shapes repository; its starting border width is kept for
        // comparison after the Stroke drag.
        val shape = ShapeStageElement(0f, 0f, ShapesRepoImpl(context).svgShapes.first().svg)
        show(shape)
        val width = shape.borderWidth

        tool("Opacity")
        // The opacity caption starts at 100%; dragging 200 px to the right lowers the value.
        drag("100%", 200f)
        assertTrue(shape.opacity < 1f)

        tool("Color")
        preset(2)
        assertEquals(0xFFFF0000.toInt(), shape.color.color)

        tool("Border")
        // Preset 1 is black, and here it is applied to the border colour rather than the fill.
        preset(1)
        assertEquals(Color.BLACK, shape.borderColor.color)

        tool("Stroke")
        drag("Tool border", -200f)
        assertTrue(shape.borderWidth > width)
    }

    @Test
    fun stickerClipRoundsItsCorners() {
        // A 40 x 20 red bitmap, handed back at once by the loader and drawn at 400 x 200, so the
        // sticker covers stage (100,100) to (500,300) without any wait for loading.
        val red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val sticker = StageSticker(loader = { _, _, loaded -> loaded(red) }, width = 400f, height = 200f)
        sticker.currentStickerPath = "red"
        show(sticker, LayoutParams(Gravity.TOP or Gravity.LEFT, marginLeft = 100f, marginTop = 100f))
        val frame = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
        // The stage and the frame are both 1000 x 1000, so frame pixels equal stage coordinates;
        // (101,101) sits just inside the sticker's top-left corner and is red before any clip.
        stage.draw(Canvas(frame), 0)
        assertEquals(Color.RED, frame.getPixel(101, 101))

        tool("Radius")
        drag("0px", -200f)
        assertTrue(sticker.clipConfig.roundRadius > 0f)
        // Redrawn on a cleared frame after the radius drag: the rounded corner leaves (101,101)
        // transparent, while (300,200), the sticker's centre, stays red.
        stage.draw(Canvas(frame.apply { eraseColor(0) }), 0)
        assertEquals(0, frame.getPixel(101, 101))
        assertEquals(Color.RED, frame.getPixel(300, 200))
    }
}
