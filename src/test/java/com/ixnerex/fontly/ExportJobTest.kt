/*
 * Robolectric tests of the editor's export, run with standardEffects passed to AppTest. The export
 * helper finds the export button by shape, because it has no text or description, and taps its
 * centre. The still-image test follows the result screen's save and share buttons. It checks the
 * row that the shadow content resolver records and reads back the shared file's pixels. The video
 * test picks a song first, so the export becomes a video whose render ends in an error.
 */
package com.ixnerex.fontly

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The editor's export: the result screen with the image, saved to the gallery and shared; a video's ends in the encoder's error. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportJobTest : AppTest(standardEffects()) {

    /** The flat round button at the end of the editor's tool row starts the export. */
    private fun export() {
        // single throws when no clickable node, or more than one, has neither text nor description
        // and is wider than tall, so a second such button fails the test here.
        val share = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { node ->
            node.config.getOrNull(SemanticsProperties.Text) == null && node.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                node.size.width > node.size.height
        }
        // The tap goes through the root's touch input at the node's centre in root coordinates
        // rather than through performClick on a node.
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(share.boundsInRoot.center) }
    }

    @Test
    fun aStillExportIsSavedToTheGalleryAndShared() {
        val activity = startEditorWithHello()
        val stage = activity.stage()!!
        export()
        await("Save to gallery", 20_000)
        rule.onNodeWithText("Save to gallery").performClick()
        // The shadow content resolver records every insert; the wait ends at the first one.
        rule.waitUntil(10_000) { shadowOf(context.contentResolver).insertStatements.isNotEmpty() }
        // single also asserts that saving inserted exactly one row.
        val row = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        // The saved still is declared as JPEG in the inserted values.
        assertEquals("image/jpeg", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        rule.onNodeWithText("Share").performClick()
        // The share button starts a chooser; the test waits up to ten seconds for any started
        // activity.
        rule.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and the file Uri sits in that
        // intent's EXTRA_STREAM.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val file = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image shared shows the stage's text
        val image = context.contentResolver.openInputStream(file)!!.use { BitmapFactory.decodeStream(it) }
        // The decoded bitmap is checked against the stage's label before the export.
        assertTrue(image.showsLabelOf(stage))
    }

    @Test
    fun aVideoExportEndsInTheEncodersErrorShownToTheUser() {
        startEditorWithHello()
        // A song picked into the editor: the export is a video
        rule.onNodeWithText("Songs").performClick()
        await("Rock")
        rule.onNodeWithText("Rock").performClick()
        await("First")
        rule.onNodeWithText("First").performClick()
        // The confirm icon appears only after the song has loaded.
        until { rule.onAllNodesWithContentDescription("Desc confirm icon").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Desc confirm icon").performClick()
        until { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        // Its label picked again, the element's panel shows: hiding it brings back the tool row
        hidePanel()
        export()
        // The encoder's error ends the render: saving its result tells the user, and nothing was written
        await("Save to gallery", 20_000)
        rule.onNodeWithText("Save to gallery").performClick()
        await("Rendering error")
        // No gallery row was inserted for the failed video.
        assertEquals(emptyList<Any>(), shadowOf(context.contentResolver).insertStatements)
        // No file named with the VID_ prefix is left in the app's files directory.
        assertEquals(emptyList<String>(), context.filesDir.list()!!.filter { it.startsWith("VID_") })
    }
}
