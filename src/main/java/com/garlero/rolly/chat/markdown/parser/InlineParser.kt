/*
 * Turns one inline markdown string into plain, bold and italic nodes with a single left-to-right
 * cursor. parse reads the top level. An opening marker calls parseUntil, which recurses into
 * nested markers until it meets its closer or reaches the end.
 */
package com.garlero.rolly.chat.markdown.parser

internal class InlineParser(private val text: String) {
    /**
     * Shared cursor that is never reset, so a second parse call returns an empty list.
     */
    private var index = 0

    /**
     * Example: "a **b** c" gives SimpleNode("a "), BoldNode([SimpleNode("b")]) and SimpleNode("
     * c").
     */
    fun parse(): List<Node> {
        val result = mutableListOf<Node>()

        while (index < text.length) {
            when {
                // Жирный
                match("**") || match("__") -> {
                    // Two-character markers are tested before single ones, so "**" is not read as
                    // two italics.
                    val marker = if (match("**")) "**" else "__"
                    index += marker.length
                    val children = parseUntil(marker)
                    result.add(BoldNode(MarkdownNode(children)))
                }

                // Курсив
                match("*") || match("_") -> {
                    val marker = text[index].toString()
                    index += marker.length
                    val children = parseUntil(marker)
                    result.add(ItalicNode(MarkdownNode(children)))
                }

                // Обычный текст
                else -> {
                    val text = parseText()
                    if (text.isNotEmpty()) result.add(SimpleNode(text))
                }
            }
        }

        return result
    }

    private fun match(s: String): Boolean {
        return text.startsWith(s, index)
    }

    private fun parseUntil(endingMarker: String): List<Node> {
        val out = mutableListOf<Node>()

        // An unclosed marker still yields a node holding the rest of the text.
        while (index < text.length && !match(endingMarker)) {
            when {
                // Жирный
                match("**") || match("__") -> {
                    val marker = if (match("**")) "**" else "__"
                    index += marker.length
                    val children = parseUntil(marker)
                    out.add(BoldNode(MarkdownNode(children)))
                }

                // Курсив
                match("*") || match("_") -> {
                    val marker = text[index].toString()
                    index += marker.length
                    val children = parseUntil(marker)
                    out.add(ItalicNode(MarkdownNode(children)))
                }

                // Обычный текст
                else -> {
                    val t = parseText()
                    if (t.isNotEmpty()) out.add(SimpleNode(t))
                }
            }
        }

        // The closer is consumed only if present; at end of text nothing is skipped.
        if (match(endingMarker)) index += endingMarker.length
        return out
    }

    private fun parseText(): String {
        val start = index
        // Every asterisk or underscore stops the run, so SimpleNode text never contains them.
        while (index < text.length && !matchAnyMarker()) {
            index++
        }
        return text.substring(start, index)
    }

    private fun matchAnyMarker(): Boolean {
        return match("**") || match("__") || match("*") || match("_")
    }
}
