package com.ixnerex.fontly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A project saved from the editor: listed on the home, opened again, deleted. */
@RunWith(RobolectricTestRunner::class)
class ProjectsJobTest : AppTest() {

    private val project = hasContentDescription("mediaUrl")

    // Out for now: a save goes on off the main thread here (the test rule's effect dispatcher goes on
    // on Room's and the thumbnail's worker), and popping the editor refuses it
    @Ignore("the test's effect dispatcher resumes the save's caller on a worker thread")
    @Test
    fun aSavedProjectIsListedOpensAgainAndIsDeleted() {
        val activity = startAgain()
        await("Tab fonts")
        rule.onNodeWithText("Tab fonts").performClick()
        await("Garden")
        rule.onNodeWithText("Garden").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hello")
        tap(right = true)
        rule.waitUntil(10_000) { activity.stageTexts().isNotEmpty() }
        // Leaving the editor asks; save keeps it as a project
        tap(right = false)
        await("Dialog exit editor save")
        rule.onNodeWithText("Dialog exit editor save").performClick()
        await("Projects")
        rule.onAllNodesWithText("Projects").onFirst().performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().size == 1 }
        // It opens again with its text
        rule.onNode(project).performClick()
        rule.waitUntil(10_000) { activity.stageTexts().isNotEmpty() }
        assertEquals(listOf("Hello"), activity.stageTexts())
        // Leaving a project saves it without asking; its delete button removes it
        tap(right = false)
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().size == 1 }
        rule.onNode(hasClickAction() and hasAnyAncestor(project)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(project).fetchSemanticsNodes().isEmpty() }
    }

    // The round buttons at the top corners (16 dp in, 20 dp down, 36 dp wide), as a finger taps them
    private fun tap(right: Boolean) {
        rule.onAllNodes(isRoot()).onFirst().performTouchInput {
            click(Offset(if (right) width - 34 * density else 34 * density, 38 * density))
        }
        rule.waitForIdle()
    }
}
