package com.ixnerex.fontly

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The templates home: a story template opens the editor with that template. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest : AppTest() {

    // The media picker's tiles: a tap picks, a long tap opens the item's menu
    private val tile = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)

    @Test
    fun theCustomTemplateOpensTheEditorWithItsTextOnABackgroundFromPexels() {
        val activity = startAgain()
        await("Hello")
        rule.onAllNodesWithText("Hello").onFirst().performClick()
        await("Tab pexels")
        rule.onNodeWithText("Tab pexels").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(tile).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(tile).onFirst().performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitUntil(10_000) { activity.stageTexts().isNotEmpty() }
        assertEquals(listOf("Hello"), activity.stageTexts())
    }
}
