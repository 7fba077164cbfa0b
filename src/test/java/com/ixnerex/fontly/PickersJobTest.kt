package com.ixnerex.fontly

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.StageView
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.sticker.StageSticker
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor

/** The editor's pickers: a song, media, a logo and its crop, each handed back to the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersJobTest : AppTest(standardEffects()) {

    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    private fun dbgUntil(condition: () -> Boolean) = try { until(condition) } catch (e: Throwable) { dump(e) }

    private fun dump(e: Throwable): Nothing {
        File("/tmp/pickers-dbg.txt").appendText("\n=== " + e.stackTrace.firstOrNull { it.className.contains("PickersJobTest") } + "\n" + rule.onAllNodes(isRoot()).onFirst().printToString(99))
        throw e
    }

    /** A finger's tap on the stage at (x, y), fractions of its size. */
    private fun MainActivity.tapStage(x: Float, y: Float) {
        fun find(view: View): StageView? = view as? StageView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val view = find(window.decorView)!!
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * view.width, y * view.height, 0))
        }
        rule.waitForIdle()
    }

    // The editor's tool row: Add, then one of its menu's items
    private fun addMenu(item: String) {
        rule.onNodeWithText("Add").performClick()
        await(item)
        rule.onNodeWithText(item).performClick()
    }

    // The picker of an item of the Add menu, on one of its tabs (it opens on the tab used last)
    private fun openPicker(item: String, tab: String) {
        addMenu(item)
        await(tab)
        rule.onNodeWithText(tab).performScrollTo().performClick()
    }

    private fun MainActivity.background() = stage()?.backgroundSerializer

    @Ignore("in progress")
    @Test
    fun aSongIsPreviewedDownloadedAndPickedAndItsVideoExportEndsInTheEncodersError() {
        val activity = startEditorWithHello()
        rule.onNodeWithText("Songs").performClick()
        await("Rock")
        rule.onNodeWithText("Rock").performClick()
        await("First")
        // A tap plays the preview: its round progress shows while it plays
        rule.onNodeWithText("First").performClick()
        dbgUntil { playing() }
        rule.onNodeWithContentDescription("Desc confirm icon").performClick()
        // Downloaded into the music folder and back in the editor, whose trim badge gives the song's length
        dbgUntil { count("Songs") + count("Save") > 0 }
        activity.deselect()
        try { until { count("Songs") > 0 && count("IMG") == 0 } } catch (e: Throwable) { dump(e) }
        val song = File(context.filesDir, "music/r1")
        assertEquals(File("src/test/resources/stubdata/music/files/song.m4a").length(), song.length())
        // With a song the export is a video; the stand-in encoder has none, and the user is told
        val share = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { node ->
            node.config.getOrNull(SemanticsProperties.Text) == null && node.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                node.size.width > node.size.height
        }
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(share.boundsInRoot.center) }
        try { await("Rendering error", 20_000) } catch (e: Throwable) { dump(e) }
        assertTrue(count("Songs") > 0)
    }

    @Ignore("in progress")
    @Test
    fun photosFromPexelsAndUnsplashAndAColourBecomeTheBackgroundAndAGalleryGifIsCopiedOntoTheStage() {
        val activity = startEditorWithHello()
        // The background picker offers the web photos and the colours
        fun pickBackground(tab: String, pick: () -> Unit) {
            openPicker("Background remove", tab)
            pick()
        }
        val tile = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)
        fun firstTile() {
            rule.waitUntil(10_000) { rule.onAllNodes(tile).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(tile).onFirst().performClick()
            // A tap is a pick once the double-tap time has passed
            rule.mainClock.advanceTimeBy(1000)
        }
        pickBackground("Tab pexels", ::firstTile)
        dbgUntil { (activity.background() as? UrlBackSerializer)?.url?.endsWith("/pexels/files/beach.svg") == true }
        activity.deselect()
        pickBackground("Tab unsplash", ::firstTile)
        dbgUntil { (activity.background() as? UrlBackSerializer)?.url?.endsWith("/unsplash/files/apple.svg") == true }
        activity.deselect()
        pickBackground("Colors") {
            val colour = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.size.height > it.size.width * 3 / 2 }
            rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(colour.boundsInRoot.center) }
        }
        dbgUntil { activity.background() is ColorBackSerializer }
        assertEquals(GradientColor.colors.first { it.isGradient() }.color, (activity.background() as ColorBackSerializer).color.color)
        activity.deselect()
        // The device's gallery holds a GIF, which the picker copies before it hands it over
        val gif = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(context.contentResolver).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryRows(7L, "image/gif"))
        shadowOf(context.contentResolver).registerInputStreamSupplier(gif) { FileInputStream("src/test/resources/stubdata/giphy/files/dot.gif") }
        openPicker("Main screen tab media", "Tab gallery")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("GIF").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("GIF").performClick()
        dbgUntil { activity.stage()?.elements.orEmpty().any { it is StageSticker && it.currentBitmap != null } }
        val sticker = activity.stage()!!.elements.filterIsInstance<StageSticker>().single()
        val copy = File(Uri.parse(sticker.currentStickerPath).path!!)
        assertEquals(File(context.filesDir, "media"), copy.parentFile)
        assertEquals(File("src/test/resources/stubdata/giphy/files/dot.gif").length(), copy.length())
    }

    @Test
    fun aLogoIsCutFromAPickedImageAndGoesOnTheStageWhereItIsCropped() {
        val activity = startEditorWithHello()
        addMenu("Add logo")
        await("Choose your logo")
        // The round button under the (empty) list of logos opens the device's image picker
        val open = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(open.boundsInRoot.center) }
        val image = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("CIRCLE").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("CIRCLE").performClick()
        rule.onNodeWithContentDescription("apply").performClick()
        dbgUntil { activity.stage()?.elements.orEmpty().any { it is StageSticker && it.currentBitmap != null } }
        val logo = activity.stage()!!.elements.filterIsInstance<StageSticker>().single()
        // Saved among the logos: the image's centre square, cut round
        val saved = BitmapFactory.decodeFile(Uri.parse(logo.currentStickerPath).path)
        assertEquals(20 to 20, saved.width to saved.height)
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)))
        assertEquals(Color.RED, saved.getPixel(10, 10))
        // Picked on the stage, the logo's crop is confirmed as it is: the element takes the cut, 800 px wide
        activity.deselect()
        activity.tapStage(0.5f, 0.5f)
        await("Crop")
        rule.onNodeWithText("Crop").performClick()
        rule.waitForIdle()
        tapCorner(right = true)
        dbgUntil { logo.getImageRect().width() == 800f }
    }

    /** A tap on the stage away from its elements: its background is picked, so the tool row shows. */
    private fun MainActivity.deselect() {
        dbgUntil { stage() != null }
        tapStage(0.05f, 0.05f)
    }

    private fun playing() = rule.onAllNodes(SemanticsMatcher("a determinate progress") { node ->
        node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo).let { it != null && it != ProgressBarRangeInfo.Indeterminate }
    }).fetchSemanticsNodes().isNotEmpty()

    /** The device's gallery: one image row (id, folder, type, date, duration). */
    private class GalleryRows(private val id: Long, private val type: String) : BaseCursor() {
        private var row = -1
        override fun moveToNext() = ++row < 1
        override fun getLong(column: Int) = if (column == 0) id else 0L
        override fun getString(column: Int) = if (column == 1) "Camera" else type
        override fun close() {}
    }
}

/**
 * The rule's effects on a StandardTestDispatcher (the paths wait on worker threads, then navigate), which the
 * rule finds under ContinuationInterceptor but does not keep in the effects' context: ui-test 1.7 would keep it
 * beside its own interceptor, and a flowOn in an effect (the song's download) then fails "Flow invariant is violated".
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun standardEffects(): CoroutineContext = object : CoroutineContext by EmptyCoroutineContext {
    private val dispatcher = StandardTestDispatcher()
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = dispatcher[key]
}
