package com.ixnerex.fontly

import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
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

/** The fonts tab: a font from the stand-in server is downloaded and written with in the editor. */
@RunWith(RobolectricTestRunner::class)
class FontsJobTest : AppTest() {

    private fun MainActivity.labels(): List<StageLabel> =
        stage()?.elements?.filterIsInstance<StageLabel>().orEmpty()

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
        rule.onAllNodes(cardButton, true).onFirst().performClick()
        val spinner = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        rule.waitUntil(10_000) {
            rule.onAllNodes(cardButton, true).fetchSemanticsNodes().size == 1 && rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty()
        }
        // the newest-font row above the grid holds the title too
        rule.onAllNodes(hasClickAction() and hasAnyDescendant(hasText("Roboto Thin")), true).onLast().performClick()

        // the editor opens on its text editor; the tick (top right, last) puts the text on the stage
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hello")
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.waitUntil(10_000) { activity.labels().any { it.text == "Hello" } }
        val label = activity.labels().single()
        assertEquals("Hello", label.text)
        assertArrayEquals(File("src/test/resources/stubdata/fonts/files/roboto_thin.ttf").readBytes(), File(label.typeFacePath).readBytes())
    }
}
