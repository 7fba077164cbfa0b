/*
 * Robolectric UI tests of the fonts tab, each starting the app afresh with startAgain and finding
 * cards by their title text in the unmerged semantics tree. One test downloads a server font,
 * opens the editor with it, and compares the label's typeface file byte for byte with the test
 * resource. The other answers the system picker with a copied font file, names it in the rename
 * dialog, stars it, and finds it under Favourites. The @After hook needs activity set by each
 * test, since it detaches the activity's window content.
 */
package com.ixnerex.fontly

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garlero.engine.scene.text.StageLabel
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fonts tab: a font from the stand-in server is downloaded and written with in the editor; a picked font file is named, listed and starred. */
@RunWith(RobolectricTestRunner::class)
class FontsJobTest : AppTest() {

    /**
     * Assigned at the start of each test; if startAgain throws first, closeScreens fails with an
     * uninitialized-property error.
     */
    private lateinit var activity: MainActivity

    // The editor's compositions run on (a blinking cursor) after the test and keep the next
    // test's Compose from getting idle: detached, they are disposed
    @After
    fun closeScreens() = (activity.window.decorView as ViewGroup).removeAllViews()

    @Test
    fun aDownloadedFontOpensTheEditorsTextEditorAndWritesInThatFont() {
        activity = startAgain()
        await("Tab fonts")
        rule.onNodeWithText("Tab fonts").performClick()
        await("Roboto Thin")
        // The card's buttons: download (while the font is not stored), then the star. A tap on a
        // card not yet stored downloads it in a LaunchedEffect, which the test's unconfined effect
        // dispatcher resumes off the main thread (the navigation then throws), so the font is
        // downloaded first and the card tapped once it is stored.
        val cardButton = hasClickAction() and hasParent(hasClickAction() and hasAnyDescendant(hasText("Roboto Thin")))
        // useUnmergedTree = true lets the buttons inside the card be matched one by one; the first
        // is the download button.
        rule.onAllNodes(cardButton, true).onFirst().performClick()
        // Any node with progress-bar range info counts as a spinner still running.
        val spinner = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        rule.waitUntil(10_000) {
            // The download is done when only the star remains on the card and no spinner is left
            // on screen.
            rule.onAllNodes(cardButton, true).fetchSemanticsNodes().size == 1 && rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty()
        }
        // the newest-font row above the grid holds the title too
        rule.onAllNodes(hasClickAction() and hasAnyDescendant(hasText("Roboto Thin")), true).onLast().performClick()

        // the editor opens on its text editor; the tick (top right, last) puts the text on the stage
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The text editor's first field takes the text.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hello")
        // The last clickable node on screen is the tick.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.waitUntil(10_000) { activity.elements<StageLabel>().any { it.text == "Hello" } }
        val label = activity.elements<StageLabel>().single()
        assertEquals("Hello", label.text)
        // The label's typeface file must hold the same bytes as the font served from the test
        // data.
        assertArrayEquals(File("src/test/resources/stubdata/fonts/files/roboto_thin.ttf").readBytes(), File(label.typeFacePath).readBytes())
    }

    @Test
    fun aPickedFontFileIsNamedListedAndStarredIntoTheFavourites() {
        activity = startAgain()
        await("Tab fonts")
        rule.onNodeWithText("Tab fonts").performClick()
        await("Tab myfonts")
        rule.onNodeWithText("Tab myfonts").performClick()
        await("No fonts title")
        // The add button, under the empty list, asks the system's picker for a font file
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).performClick()
        // The shadow returns the activity last started for a result, here the picker.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Action and MIME type are compared as one pair, so a mismatch in either shows both.
        assertEquals(Intent.ACTION_GET_CONTENT to "font/*", picker.intent.action to picker.intent.type)
        val picked = File(activity.cacheDir, "Picked.ttf").apply { writeBytes(File("src/test/resources/stubdata/fonts/files/roboto_thin.ttf").readBytes()) }
        // Answers the picker with RESULT_OK and the copied file's Uri as the data, as the system
        // picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The rename dialog names it
        await("Rename dialog title")
        // The last text field is the dialog's.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("My Font")
        rule.onNodeWithText("Rename dialog btn ok").performClick()
        await("My Font")
        // Its star (top right; its menu is at the bottom) makes it a favourite, listed on the projects tab
        rule.onAllNodes(hasClickAction() and hasParent(hasClickAction() and hasAnyDescendant(hasText("My Font"))), true).onLast().performClick()
        // More than one node may show "Projects"; the first is tapped.
        rule.onAllNodesWithText("Projects").onFirst().performClick()
        await("Favourites")
        rule.onNodeWithText("Favourites").performClick()
        await("My Font")
    }
}
