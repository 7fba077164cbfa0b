/*
 * A Robolectric UI test that opens the link template from the templates home and types the test
 * server's blog page address. It confirms with the tick and polls until a website card is on the
 * stage. Stage elements are nested compositions, so texts flattens an element's tree into the
 * strings of its text layouts. The test then checks that the page's title is among them.
 */
package com.ixnerex.fontly

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.composition.templates.BasicWebsiteTemplateElement
import com.garlero.engine.scene.text.StageTextLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: a link typed into the link template gives the card of the page it names. */
@RunWith(RobolectricTestRunner::class)
class LinkJobTest : AppTest() {

    /**
     * Compositions are walked recursively; a text layout yields its text, and any other element
     * yields an empty list.
     */
    private fun texts(el: BasicStageElement): List<String> =
        if (el is CompositionElement) ArrayList<String>().also { l -> el.iterateElements { l += texts(it) } }
        else listOfNotNull((el as? StageTextLayout)?.text)

    @Test
    fun aLinkTypedIntoTheLinkTemplateGivesThePagesCard() {
        val activity = startAgain()
        await("Hello")
        // The link templates are the last row of the templates home
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Link"))
        rule.onNodeWithText("Link").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst()
            .performTextInput(System.getProperty("linkpreview.api.url") + "pages/blog.html")
        // The tick at the field's corner (after the close button above the field)
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction())).onLast().performClick()
        // The page is read on a background thread, then the card is put on the stage on the main one
        for (i in 0 until 100) {
            // At most 100 rounds of 100 ms, about ten seconds, ending as soon as a website card is
            // on the stage.
            if (activity.elements<CompositionElement>().any { it is BasicWebsiteTemplateElement }) break
            Thread.sleep(100)
            rule.waitForIdle()
        }
        // single fails if no website card came, or more than one.
        val card = activity.elements<CompositionElement>().filterIsInstance<BasicWebsiteTemplateElement>().single()
        // The card must show the page's title among its texts.
        assertTrue(texts(card).contains("Garden notes"))
    }
}
