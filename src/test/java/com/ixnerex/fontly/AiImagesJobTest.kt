/*
 * Runs the AI image screen end to end from a deep-link start. A premium user types a prompt,
 * generates, downloads to the gallery and opens the editor. A free user's generate is stopped by
 * the paywall. Both tests use AppTest's server, waits and matchers. The generated file's name and
 * pixel follow from what the server returns for the prompt, so the first test can check the saved
 * image and later the editor's background URL against that file.
 */
package com.ixnerex.fontly

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garlero.engine.scene.background.UrlBackSerializer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AI images on route "ai", as the start command opens it: a prompt's image generated, saved to the gallery and taken to the editor. */
@RunWith(RobolectricTestRunner::class)
class AiImagesJobTest : AppTest() {

    @Test
    fun aPromptsImageIsSavedAndOpensTheEditorAsItsBackground() {
        makePremium()
        val activity = start(routeIntent("ai"))
        await("AI image title")
        // Generate stays disabled while the prompt field is empty.
        rule.onNodeWithText("AI image title").assertIsNotEnabled()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("a red fox in snow")
        // Idling lets the typed text recompose the button before it is checked as enabled.
        rule.waitForIdle()
        rule.onNodeWithText("AI image title").assertIsEnabled().performClick()
        await("Preview")

        // The result's file (the first generation's) is the stand-in's image of the prompt
        val file = File(context.filesDir, "file_message_1_p0.png")
        val bitmap = BitmapFactory.decodeFile(file.path)
        // The expected pixel is opaque black ORed with the low 24 bits of the prompt's hash, so a
        // different prompt sent gives a different colour; for example only the RGB bits come from
        // the hash, and alpha is always 0xff.
        assertEquals(0xff000000.toInt() or ("a red fox in snow".hashCode() and 0xffffff), bitmap.getPixel(3, 3))

        // The download, the top bar's last button (it shows no icon)
        rule.onAllNodes(wordless).onLast().performClick()
        // until idles the main looper on every poll, so a save that completes there gets counted.
        until { galleryImages() == 1 }

        // The download's snackbar lies over the editor button until it goes
        await("Save success")
        until { rule.onAllNodesWithText("Save success").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Editor").performClick()
        // The editor has opened with the image once its stage's background is a URL background
        // whose URL is the generated file's file URI.
        until { (activity.stage()?.backgroundSerializer as? UrlBackSerializer)?.url == Uri.fromFile(file).toString() }
    }

    @Test
    fun aFreeUsersGenerateMeetsThePaywall() {
        start(routeIntent("ai"))
        await("AI image title")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("a red fox in snow")
        rule.waitForIdle()
        rule.onNodeWithText("AI image title").performClick()
        await("Pay wall title")
        // No generation took place, so the first generation's file is absent.
        assertFalse(File(context.filesDir, "file_message_1_p0.png").exists())
    }
}
