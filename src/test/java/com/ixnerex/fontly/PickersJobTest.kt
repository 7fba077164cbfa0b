/*
 * Tests the editor's pickers end to end with the standard effects. tapStage sends a raw down and
 * up pair to the StageView at fractions of its size, and deselect taps near its top-left corner.
 * playing looks for a determinate progress bar as the sign that a preview plays. The song tests
 * preview a song, confirm it and compare the downloaded file's size with the stub song. The logo
 * test answers the image picker's GET_CONTENT request with a 40×20 red PNG, cuts a circle and
 * checks the saved logo and the stage's crop.
 */
package com.ixnerex.fontly

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.garlero.engine.scene.StageView
import com.garlero.engine.scene.sticker.StageSticker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The editor's pickers: a song (of the app's catalogue, and one found in the Apple-Music-style one), and a logo with
 * its crop, each handed back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersJobTest : AppTest(standardEffects()) {

    /**
     * Counts every node with exactly this text, for labels that may show more than once or not yet
     * at all.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** A finger's tap on the stage at (x, y), fractions of its size. */
    private fun MainActivity.tapStage(x: Float, y: Float) {
        val view = findView<StageView>()!!
        // Down and up share one time, so there is no delay between them. The positions scale the
        // fractions to pixels, e.g. 0.5 of a 1000 px wide view is x = 500.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * view.width, y * view.height, 0))
        }
        // Lets the main looper handle what the touch posted before the test reads the screen.
        rule.waitForIdle()
    }

    /**
     * An indeterminate bar has no progress, so only a determinate one, which moves with the
     * preview, counts as playing.
     */
    private fun playing() = rule.onAllNodes(SemanticsMatcher("a determinate progress") { node ->
        node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo).let { it != null && it != ProgressBarRangeInfo.Indeterminate }
    }).fetchSemanticsNodes().isNotEmpty()

    /** A tap on the stage away from its elements: its background is picked, so the tool row shows. */
    private fun MainActivity.deselect() = tapStage(0.05f, 0.05f)

    @Test
    fun aSongIsPreviewedDownloadedAndPickedIntoTheEditor() {
        val activity = startEditorWithHello()
        rule.onNodeWithText("Songs").performClick()
        await("Rock")
        rule.onNodeWithText("Rock").performClick()
        await("First")
        // A tap plays the preview: its round progress shows while it plays
        rule.onNodeWithText("First").performClick()
        until { playing() }
        // Confirming the playing song sends it to be downloaded and handed back to the editor.
        rule.onNodeWithContentDescription("Desc confirm icon").performClick()
        // Downloaded into the music folder and back in the editor (its label picked, as before), whose
        // tool row's trim badge gives the song's length
        until { count("Save") > 0 }
        activity.deselect()
        // 31.5 is the length the trim badge gives for the stub song once the tool row is back.
        until { count("31.5") > 0 }
        // The same byte length as the stub file means the whole song was saved, named by its
        // catalogue id r1.
        assertEquals(File("src/test/resources/stubdata/music/files/song.m4a").length(), File(context.filesDir, "music/r1").length())
    }

    @Test
    fun aSongFoundByTheAppleCatalogueSearchIsPreviewedAndPickedIntoTheEditor() {
        // The Apple catalogue tab is used with this remote API key set. After Okay, its list first
        // shows Blue Night.
        remoteValues("apple_music_api_key" to "token")
        val activity = startEditorWithHello()
        rule.onNodeWithText("Songs").performClick()
        await("Itunes")
        rule.onNodeWithText("Itunes").performClick()
        await("Okay")
        rule.onNodeWithText("Okay").performClick()
        await("Blue Night")
        // Typing Walk in the first text field runs the search: Slow Walk shows and Blue Night is
        // gone.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Walk")
        await("Slow Walk")
        rule.onNodeWithText("Blue Night").assertDoesNotExist()
        rule.onNodeWithText("Slow Walk").performClick()
        until { playing() }
        rule.onNodeWithContentDescription("Desc confirm icon").performClick()
        until { count("Save") > 0 }
        // Downloaded into the music folder under the song's id, and back in the editor
        assertEquals(File("src/test/resources/stubdata/music/files/song.m4a").length(), File(context.filesDir, "music/1003").length())
    }

    @Test
    fun aLogoIsCutFromAPickedImageAndGoesOnTheStageWhereItIsCropped() {
        val activity = startEditorWithHello()
        rule.onNodeWithText("Add").performClick()
        await("Add logo")
        rule.onNodeWithText("Add logo").performClick()
        await("Choose your logo")
        // The round button under the (empty) list of logos opens the device's image picker
        val open = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(open.boundsInRoot.center) }
        // The image is written before the result is sent, so the app can read it from the URI: a
        // red PNG twice as wide as it is high.
        val image = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The button's request must be GET_CONTENT. The same intent is then answered with
        // RESULT_OK and the file's URI.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // CIRCLE is the round cut. apply saves the cut logo and puts it on the stage as a sticker.
        until { rule.onAllNodesWithContentDescription("CIRCLE").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("CIRCLE").performClick()
        rule.onNodeWithContentDescription("apply").performClick()
        until { activity.stage()?.elements.orEmpty().any { it is StageSticker && it.currentBitmap != null } }
        val logo = activity.stage()!!.elements.filterIsInstance<StageSticker>().single()
        // Saved among the logos: the image's centre square, cut round
        val saved = BitmapFactory.decodeFile(Uri.parse(logo.currentStickerPath).path)
        // The centre square of 40×20 is 20×20. Its corner at (0, 0) lies outside the circle and is
        // transparent, and its centre at (10, 10) stays red.
        assertEquals(20 to 20, saved.width to saved.height)
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)))
        assertEquals(Color.RED, saved.getPixel(10, 10))
        // Picked on the stage, the logo's crop is confirmed as it is: the element takes the cut, 800 px wide
        activity.deselect()
        // After the deselect, a tap at the stage's centre picks the logo, whose tools offer Crop.
        activity.tapStage(0.5f, 0.5f)
        await("Crop")
        rule.onNodeWithText("Crop").performClick()
        rule.waitForIdle()
        tapCorner(right = true)
        until { logo.getImageRect().width() == 800f }
    }
}
