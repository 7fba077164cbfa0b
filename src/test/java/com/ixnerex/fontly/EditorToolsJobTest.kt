/*
 * Robolectric UI tests that start the editor with a "Hello" label and drive it through the Compose
 * test rule. Each step either taps text found in the semantics tree or touches window coordinates
 * computed from a view's position. Each step then checks the editor's stage through the activity's
 * element lists, polling with until or waitUntil because the stage changes after the tap returns.
 * The add helper is the shared entry to every item of the Add menu, so most steps go through it
 * before picking in the opened panel.
 */
package com.ixnerex.fontly

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.GridView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.garlero.engine.paint.RenderView
import com.garlero.engine.scene.StageView
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.composition.templates.BasicWebsiteTemplateElement
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.giphy.sdk.ui.views.GiphyGridView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The editor's tools from the app's start: the add menu's items, an element's tool and the canvas size change the stage. */
// Native graphics, as the start command's: text measures, and a tap inside the stage's rounded clip reaches it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EditorToolsJobTest : AppTest() {

    // A colour (or shape) tile: a wordless button of a lazy list
    private val swatch = wordless and hasParent(hasScrollToIndexAction())

    /**
     * Taps Add, waits for the item's text, taps it, then waits for idle so the next step finds the
     * opened panel composed.
     */
    private fun add(item: String) {
        rule.onNodeWithText("Add").performClick()
        await(item)
        rule.onNodeWithText(item).performClick()
        rule.waitForIdle()
    }

    @Test
    fun aShapeABrushDrawingAndALinkCardGoOnTheStage() {
        val activity = startEditorWithHello()
        add("Shapes")
        // Tiles are composed lazily, so the test waits for at least one before tapping the first.
        until { rule.onAllNodes(swatch).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(swatch).onFirst().performClick()
        // Exactly one shape element must appear; a double tap adding two would keep the wait going
        // until it fails.
        until { activity.elements<ShapeStageElement>().size == 1 }

        add("Brush")
        // A stroke across the drawing layer
        val layer = activity.findView<RenderView>()!!
        // The layer's window position turns fractions of its size into window coordinates for the
        // root's touch input.
        val at = IntArray(2).also { layer.getLocationInWindow(it) }
        rule.onAllNodes(isRoot()).onFirst().performTouchInput {
            // Drags from 20%,30% to 80%,60% of the layer: a 1000x800 layer at window 0,100 is
            // swiped from 200,340 to 800,580.
            swipe(Offset(at[0] + layer.width * 0.2f, at[1] + layer.height * 0.3f), Offset(at[0] + layer.width * 0.8f, at[1] + layer.height * 0.6f))
        }
        rule.onNodeWithText("Save").performClick()
        until { activity.elements<StageSticker>().size == 1 }
        val drawing = activity.elements<StageSticker>().single().currentBitmap!!
        // Checks every fourth pixel on both axes and passes on the first non-zero one, so a fully
        // transparent drawing fails; a 40x40 bitmap checks 100 points.
        assertTrue((0 until drawing.width step 4).any { x -> (0 until drawing.height step 4).any { y -> drawing.getPixel(x, y) != 0 } })

        add("Add link")
        // The page address is built from the linkpreview.api.url system property, so the link
        // resolves to the test server's blog page.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(System.getProperty("linkpreview.api.url") + "pages/blog.html")
        // The last clickable node sharing a parent with a text field is the tick that confirms the
        // link.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction())).onLast().performClick()
        until { activity.elements<BasicWebsiteTemplateElement>().size == 1 }
    }

    @Test
    fun theCanvasSizeAndABackgroundColourChangeTheStage() {
        val activity = startEditorWithHello()
        // The settings button sits at the top right corner
        tapCorner(right = true)
        await("Main screen drop down 1 1")
        rule.onNodeWithText("Main screen drop down 1 1").performClick()
        // The stage's viewport width and height become equal once the square size is chosen.
        until { activity.stage()!!.viewPortWidth == activity.stage()!!.viewPortHeight }

        add("Background remove")
        await("Tab pexels")
        // The Colors tab may lie outside the composed part of a lazy row, so it is scrolled into
        // composition before onNodeWithText can find it.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Colors"))
        rule.onNodeWithText("Colors").performClick()
        await("Background row solid")
        // The last clickable child of the lazy list is tapped; the assertion only needs some solid
        // colour, not a particular one.
        rule.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction())).onLast().performClick()
        until {
            // firstOrNull keeps the wait going while no background element exists, instead of
            // throwing.
            activity.elements<StageBackgroundElement>().firstOrNull()?.backgroundDrawable is ColorDrawable
        }
    }

    @Test
    fun aColourPickedForTheSelectedTextColoursIt() {
        val activity = startEditorWithHello()
        val label = activity.elements<StageLabel>().single()
        // A tap on the label, at the middle of its bounds on the stage's view
        val view = activity.findView<StageView>()!!
        // Window position of the stage view, added to the converted label centre below.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val bounds = RectF().also { label.getBoundsTransformed(it) }
        val stage = activity.stage()!!
        rule.onAllNodes(isRoot()).onFirst().performTouchInput {
            // Stage bounds are in viewport units and are scaled by view size over viewport size:
            // with a 1080-unit viewport drawn 540 px wide, a centre at 300 lands 150 px right of
            // the view's left edge.
            click(Offset(at[0] + bounds.centerX() * view.width / stage.viewPortWidth, at[1] + bounds.centerY() * view.height / stage.viewPortHeight))
        }
        // Identity check: the stage's target must be this very label object, not an equal one.
        until { activity.stage()!!.target === label }
        // The label's tools run past the screen's edge
        rule.onNodeWithText("Color").performScrollTo().performClick()
        until { rule.onAllNodes(swatch).fetchSemanticsNodes().size > 2 }
        // Past white, black and red (the label's colour): orange
        rule.onAllNodes(swatch)[3].performClick()
        // The literal is a Long in Kotlin because it exceeds Int.MAX_VALUE, so toInt() turns it
        // into the signed ARGB Int that fillColor.color holds.
        until { label.fillColor.color == 0xFFFF8000.toInt() }
        // Picking a colour must leave the label selected.
        assertSame(label, activity.stage()!!.target)
    }

    @Test
    fun aTintedStickerAGifAndAPastedImageGoOnTheStage() {
        val activity = startEditorWithHello()
        // The sticker picker: a category, a tint, sticker 11 (the one the stand-in server holds a file for)
        add("Add stickers")
        await("Cats")
        rule.onNodeWithText("Cats").performClick()
        // Exactly two sticker tiles mean the category's list has loaded.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("sticker").fetchSemanticsNodes().size == 2 }
        rule.onNodeWithContentDescription("ic_colors").performClick()
        until { rule.onAllNodes(swatch).fetchSemanticsNodes().isNotEmpty() }
        // Past white and black: red
        rule.onAllNodes(swatch)[2].performClick()
        // Index 1 is sticker 11, the second tile of the category.
        rule.onAllNodesWithContentDescription("sticker")[1].performClick()
        until { activity.elements<StageSticker>().size == 1 }
        // The tint picked before the sticker must be the added sticker's fill colour.
        assertEquals(0xFFFF0000.toInt(), activity.elements<StageSticker>().single().fillColor.color)
        hidePanel()

        // The GIF picker: the first GIF of the stand-in Giphy's trending list
        add("Add GIF")
        // The GridView inside GiphyGridView is searched anew on each poll until its adapter
        // reports two items.
        until { activity.findView<GiphyGridView>()?.findView<GridView>()?.count == 2 }
        val grid = activity.findView<GiphyGridView>()!!.findView<GridView>()!!
        // performItemClick calls the grid's item click listener for position 0, as a tap on the
        // first tile would.
        grid.performItemClick(grid.getChildAt(0), 0, 0L)
        until { activity.elements<GifStickerMovie>().size == 1 }

        // An image on the clipboard: the menu's paste item puts it on the stage
        val png = File(context.cacheDir, "copied.png")
        // A 40x60 ARGB_8888 bitmap, every pixel zero, is written as PNG; PNG is lossless, so the
        // quality argument has no effect.
        png.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The clip carries one item, the file's Uri, described as image/png, which the paste item
        // reads.
        context.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData(ClipDescription("image", arrayOf("image/png")), ClipData.Item(Uri.fromFile(png))))
        add("Main screen paste btn")
        until { activity.elements<StageSticker>().size == 2 }
        // Index 1 is the sticker added after the tinted one, and its path must be the file Uri's
        // string form.
        assertEquals(Uri.fromFile(png).toString(), activity.elements<StageSticker>()[1].currentStickerPath)
    }
}
