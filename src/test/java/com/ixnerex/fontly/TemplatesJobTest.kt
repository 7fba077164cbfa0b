/*
 * Tests the templates home. Opening a template leads through the media picker, where
 * pickPexelsPhoto taps the Pexels tab's first tile and lets the double-tap time pass. The editor
 * must then hold the template's text, or its collage, on that photo as a URL background. The
 * category test checks that its own screen replaced the home's rows. The star test reads the
 * starred ids straight from the app's DataStore as the star is tapped on and off.
 */
package com.ixnerex.fontly

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.collage.CollageElement
import com.ixnerex.commonandroid.utils.getDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The templates home: story templates open the editor with that template, a category its list, a star is kept. */
@RunWith(RobolectricTestRunner::class)
class TemplatesJobTest : AppTest() {

    // The media picker's tiles: a tap picks, a long tap opens the item's menu
    private val tile = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)


    /**
     * Null when there is no stage or its background does not come from a URL.
     */
    private fun MainActivity.backgroundUrl() = (stage()?.backgroundSerializer as? UrlBackSerializer)?.url

    // In the media picker: the Pexels tab, its first photo (beach.svg)
    private fun pickPexelsPhoto() {
        await("Tab pexels")
        rule.onNodeWithText("Tab pexels").performClick()
        // The Pexels tiles come in after the tab is opened, so the first is clicked only once any
        // exist.
        rule.waitUntil(10_000) { rule.onAllNodes(tile).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(tile).onFirst().performClick()
        // A tap is a pick once the double-tap time has passed
        rule.mainClock.advanceTimeBy(1000)
    }

    @Test
    fun theCustomTemplateOpensTheEditorWithItsTextOnThePickedPhoto() {
        val activity = startAgain()
        await("Hello")
        // Hello shows more than once on the home, so the first such node is taken.
        rule.onAllNodesWithText("Hello").onFirst().performClick()
        pickPexelsPhoto()
        // The text and the drawn background must both be there before the asserts.
        until { activity.stageTexts().isNotEmpty() && activity.background()?.backgroundDrawable != null }
        assertEquals(listOf("Hello"), activity.stageTexts())
        assertTrue(activity.backgroundUrl()!!.endsWith("/pexels/files/beach.svg"))
    }

    @Test
    fun aCollageTemplateOpensTheEditorWithTheCollageOfThePickedPhoto() {
        val activity = startAgain()
        await("Hello")
        // The collages' row (its tiles have no titles), its second: story_collage_7, layout 50, dividers 150
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasClickAction() and hasText(""))
        val collages = rule.onAllNodes(hasClickAction() and hasText(""))
        collages[1].performClick()
        pickPexelsPhoto()
        // Both the collage element and the URL background must be set.
        until { activity.stage()?.elements.orEmpty().any { it is CollageElement } && activity.backgroundUrl() != null }
        val collage = activity.stage()!!.elements.filterIsInstance<CollageElement>().single()
        // A single collage is on the stage, and its border width is the template's divider value.
        assertEquals(150f, collage.borderWidth)
        assertTrue(activity.backgroundUrl()!!.endsWith("/pexels/files/beach.svg"))
    }

    @Test
    fun aCategoryOpensItsList() {
        startAgain()
        await("Hello")
        // Quotes is scrolled to first, since an item far along the row may not be composed yet.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Quotes"))
        rule.onNodeWithText("Quotes").performClick()
        fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size
        // The category's screen (once its templates are read): its title and its one template, none of the home's rows
        until { count("Templates popular category name") == 0 && count("Hello") > 0 }
        // One Quotes title and one Hello template mean that the home's rows with their other
        // copies are gone.
        assertEquals(1 to 1, count("Quotes") to count("Hello"))
    }

    @Test
    fun aTemplatesStarIsStoredAndTakenAway() {
        startAgain()
        await("Hello")
        // Reads the starredIds string set from the DataStore's current data; an absent key counts
        // as empty.
        fun starred() = runBlocking { context.getDataStore().data.first()[stringSetPreferencesKey("starredIds")].orEmpty() }
        // The round button at the tile's top corner
        val star = rule.onAllNodes(hasClickAction() and hasParent(hasText("Hello"))).onFirst()
        star.performClick()
        until { starred().isNotEmpty() }
        // The stored id is hello, not the tile's title Hello. A second tap removes it, leaving the
        // set empty.
        assertEquals(setOf("hello"), starred())
        star.performClick()
        until { starred().isEmpty() }
    }
}
