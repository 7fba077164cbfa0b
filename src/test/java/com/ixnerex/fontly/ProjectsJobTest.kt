/*
 * Follows one project through save, list, reopen and delete with a StandardTestDispatcher, so
 * coroutines run only as the test advances them. Projects on the home are matched by their
 * mediaUrl content description. The thumb_ file in filesDir is decoded and must show the stage's
 * label, and the reopened stage must hold just the text Hello. A second exit saves without a
 * dialog, and the clickable node inside the project's tile deletes it.
 */
package com.ixnerex.fontly

import android.graphics.BitmapFactory
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A project saved from the editor: listed on the home, opened again, deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(ExperimentalCoroutinesApi::class)
class ProjectsJobTest : AppTest(StandardTestDispatcher()) {

    private val project = hasContentDescription("mediaUrl")

    @Test
    fun aSavedProjectIsListedOpensAgainAndIsDeleted() {
        val activity = startEditorWithHello()
        val stage = activity.stage()!!
        // Leaving the editor asks; save keeps it as a project
        tapCorner(right = false)
        await("Dialog exit editor save")
        rule.onNodeWithText("Dialog exit editor save").performClick()
        await("Projects")
        rule.onAllNodesWithText("Projects").onFirst().performClick()
        // Exactly one tile: the save added a single project.
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().size == 1 }
        // Its thumbnail shows the saved stage
        val thumbnail = context.filesDir.listFiles()!!.single { it.name.startsWith("thumb_") }
        assertTrue(BitmapFactory.decodeFile(thumbnail.path).showsLabelOf(stage))
        // It opens again with its text
        rule.onNode(project).performClick()
        rule.waitForIdle() // the stage's view is attached as the main looper runs
        rule.waitUntil(10_000) { activity.stageTexts().isNotEmpty() }
        assertEquals(listOf("Hello"), activity.stageTexts())
        // Leaving a project saves it without asking; its delete button removes it
        tapCorner(right = false)
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().size == 1 }
        // The only clickable node inside the tile is its delete button. The list is then awaited
        // until it is empty.
        rule.onNode(hasClickAction() and hasAnyAncestor(project)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().isEmpty() }
    }
}
