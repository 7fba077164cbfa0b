/*
 * Runs the editor from MainActivity's start through shared intents and the text tool. Shared text
 * and a shared image arrive as ACTION_SEND intents on a start past onboarding. The text must
 * become the editor's next label, and the image must become the background's bitmap at its own
 * size. The last test adds Hello with a font and checks that the layers panel selects that label.
 * It then deletes the project through the exit dialog and finds the projects list empty.
 */
package com.ixnerex.fontly

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor from the app's start: content shared from another app, a text added with a font, the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class EditorJobTest : AppTest() {

    @Test
    fun aSharedTextIsKeptForTheEditorsNextText() {
        // setClass sends the share straight to MainActivity, without resolving it through the
        // package manager.
        val activity = startAgain(Intent(Intent.ACTION_SEND).setClass(context, MainActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared words"))
        // The home opens the editor with the text; the editor's text tool starts with it
        await("Add")
        rule.onNodeWithText("Add").performClick()
        await("Add text layer")
        rule.onNodeWithText("Add text layer").performClick()
        await("Shared words")
        tapCorner(right = true)
        // The label reaches the stage later, so the labels are polled before the exact text is
        // checked.
        until { activity.stageTexts().isNotEmpty() }
        assertEquals(listOf("Shared words"), activity.stageTexts())
    }

    @Test
    fun aSharedImageIsTheStagesBackground() {
        val png = File(context.cacheDir, "shared.png")
        // A blank 40 by 60 PNG is enough, because only the decoded bitmap's size is compared with
        // it.
        png.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = startAgain(Intent(Intent.ACTION_SEND).setClass(context, MainActivity::class.java)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png)))
        await("Add")
        // The background is filled in later, so the test polls until its drawable is a bitmap.
        until { activity.background()?.backgroundDrawable is BitmapDrawable }
        val bitmap = (activity.background()!!.backgroundDrawable as BitmapDrawable).bitmap
        assertEquals(40 to 60, bitmap.width to bitmap.height)
    }

    @Test
    fun aTextAddedWithAFontGoesOnTheStageAndTheExitDialogDeletes() {
        val activity = startEditorWithHello()
        // The layers button counts one layer, and picks it
        rule.onNodeWithText("1").performClick()
        await("Add text")
        rule.onNodeWithText("Add text").performClick()
        rule.waitForIdle()
        // Picking the layer must make the stage's target that same label object, compared by
        // identity.
        assertSame(activity.stage()!!.elements.single { it is com.garlero.engine.scene.text.StageLabel }, activity.stage()!!.target)
        // The exit dialog, then delete: the home again, and no project in its list
        tapCorner(right = false)
        await("Dialog exit editor title")
        rule.onNodeWithText("Dialog exit editor delete").performClick()
        await("Projects")
        rule.onAllNodesWithText("Projects").onFirst().performClick()
        rule.waitForIdle()
        // No node in the projects list carries the mediaUrl description, so no project is left.
        assertTrue(rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("mediaUrl")).fetchSemanticsNodes().isEmpty())
    }
}
