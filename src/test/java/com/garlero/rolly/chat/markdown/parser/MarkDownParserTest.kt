/*
 * Tests that parseMarkdown turns a chat reply into a flat list of block nodes and that
 * parseInlineMarkdown turns a line into inline nodes, each checked against a whole expected list
 * under Robolectric.
 */
package com.garlero.rolly.chat.markdown.parser

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkDownParserTest {

    /**
     * Plain text inside a heading, list item or span is expected as a MarkdownNode holding one
     * SimpleNode.
     */
    private fun text(s: String) = MarkdownNode(listOf(SimpleNode(s)))

    @Test
    fun chatReplyBecomesHeadingListsAndParagraph() {
        // Expected: "3." still continues the ordered list, the blank lines give no node, the
        // single break after "- b" gives NewLineNode(1), and the break inside the paragraph stays
        // as "\nmore" text.
        val reply = "### Plan\n\n1. **Buy** milk\n3. Cook\n\n- a\n- b\nLast *line*\nmore"
        assertEquals(
            listOf(
                HeadingNode(3, text("Plan")),
                OrderedListNode(
                    listOf(
                        MarkdownNode(listOf(BoldNode(text("Buy")), SimpleNode(" milk"))),
                        text("Cook")
                    )
                ),
                UnorderedListNode(listOf(text("a"), text("b"))),
                NewLineNode(1),
                ParagraphNode(
                    MarkdownNode(listOf(SimpleNode("Last "), ItalicNode(text("line")), SimpleNode("\nmore")))
                )
            ),
            parseMarkdown(reply)
        )
    }

    @Test
    fun headingNeedsNoSpaceAndParagraphStopsAtHeadingOrListItem() {
        // "#tag" is expected as a level-1 heading, and "x" as its own paragraph ending before "2.
        // y".
        assertEquals(
            listOf(
                ParagraphNode(text("intro")),
                UnorderedListNode(listOf(text("item"))),
                NewLineNode(1),
                HeadingNode(1, text("tag")),
                ParagraphNode(text("x")),
                OrderedListNode(listOf(text("y")))
            ),
            parseMarkdown("intro\n- item\n#tag\nx\n2. y")
        )
    }

    @Test
    fun inlineMarkersNestCloseEarlyAndRunToTheEndWhenUnclosed() {
        assertEquals(
            listOf(BoldNode(MarkdownNode(listOf(SimpleNode("a "), ItalicNode(text("b")), SimpleNode(" c"))))),
            parseInlineMarkdown("**a _b_ c**")
        )
        // inside a * span the first * of ** closes it
        assertEquals(
            listOf(ItalicNode(text("a")), ItalicNode(text("b"))),
            parseInlineMarkdown("*a**b")
        )
        // An unclosed ** makes bold of all that follows.
        assertEquals(listOf(BoldNode(text("ab"))), parseInlineMarkdown("**ab"))
        // An underscore opens italic even inside a word.
        assertEquals(listOf(SimpleNode("a"), ItalicNode(text("b"))), parseInlineMarkdown("a_b"))
    }
}
