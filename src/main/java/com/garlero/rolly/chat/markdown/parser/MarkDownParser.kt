package com.garlero.rolly.chat.markdown.parser

import android.util.Log

private const val TAG = "MarkDownParser"

private val shift = " ".repeat(6)

fun parseMarkdown(text: String): List<Node> {
    val output = mutableListOf<Node>()
    val lines = text.lines()
    var i = 0

    while (i < lines.size) {
        var currentLine = lines[i]
        // Skips leading blank lines; currentLine and lines[i] then refer to the same line unless
        // the input has ended.
        while (i < lines.size && currentLine.isBlank()) {
            i++
            if (i < lines.size) {
                currentLine = lines[i]
            }
        }
        if (i >= lines.size) break

        // Check for headings (# to ###### followed by optional spaces)
        val headingMatch = Regex("""^(#{1,6})\s*(.*)""").find(currentLine)
        // No space is needed after '#', so "#tag" is a level-1 heading; "### Hi" gives level 3
        // with content "Hi".
        if (headingMatch != null) {
            val level = headingMatch.groupValues[1].length
            val content = parseInlineMarkdown(headingMatch.groupValues[2])
            output.add(HeadingNode(level, MarkdownNode(content)))
            i++
            continue
        }

        // Check for ordered lists (number followed by period, one or more spaces, text)
        val listItems = mutableListOf<MarkdownNode>()
        while (true) {
            if (i < lines.size) {
                // Blank lines between list items are skipped
                if (lines[i].isBlank() && listItems.isNotEmpty()) {
                    // Blank lines are skipped only after the first item, so blank lines trailing
                    // the list are consumed too.
                    i++
                    continue
                }

                // Leading spaces are allowed and the number is discarded; "3. foo" becomes the
                // item "foo".
                val listMatch = Regex("""^\s*(\d+)\.\s+(.*)""").find(lines[i])
                if (listMatch != null) {
                    val itemContent = parseInlineMarkdown(listMatch.groupValues[2])
                    listItems.add(MarkdownNode(itemContent))
                    i++
                    continue
                }
            }
            // End of text or a line that doesn't match the list pattern stops collecting list items
            break
        }

        if (listItems.isNotEmpty()) {
            output.add(OrderedListNode(listItems))
            continue
        }

        // Check for unordered lists (-, +, *) followed by any amount of leading spaces
        while (i < lines.size) {
            // Blank lines between list items are skipped
            if (lines[i].isNotBlank() || listItems.isEmpty()) {
                // listItems is empty here, because a filled ordered list already continued the
                // outer loop.
                val ulMatch = Regex("""^\s*([-+*])\s+(.*)""").find(lines[i]) ?: break
                val itemContent = parseInlineMarkdown(ulMatch.groupValues[2])
                listItems.add(MarkdownNode(itemContent))
            }
            i++
        }

        if (listItems.isNotEmpty()) {
            output.add(UnorderedListNode(listItems))
            // Only unordered lists are followed by a line-break node.
            output.add(NewLineNode(1))
            continue
        }

        // Parse paragraph
        val paragraphLines = mutableListOf<String>()
        paragraphLines.add(currentLine)
        // Pre-increment skips currentLine, which is already added. A paragraph ends at a blank
        // line, a line starting with '#', or a list item.
        while (++i < lines.size && lines[i].isNotBlank() &&
            !lines[i].startsWith("#") && !Regex("""^\s*(\d+\.|[-+*])\s+""").containsMatchIn(lines[i])
        ) {
            paragraphLines.add(lines[i])
        }
        val paragraphContent = parseInlineMarkdown(paragraphLines.joinToString("\n"))
        output.add(
            ParagraphNode(MarkdownNode(paragraphContent))
        )
    }

    return output
}


fun parseInlineMarkdown(text: String): List<Node> {
    return InlineParser(text).parse()
}

fun List<Node>.dump(prefix: String = "") {
    for (node in this) {
        Log.d(TAG, prefix + node.javaClass.simpleName)
        when (node) {
            is SimpleNode -> Log.d(TAG, prefix + "  ${node.text}")
            is MarkdownNode -> node.children.dump(prefix + shift)
            is BoldNode -> node.child.children.dump(prefix + shift)
            is ItalicNode -> node.child.children.dump(prefix + shift)
            is HeadingNode -> node.child.children.dump(prefix + shift)
            is OrderedListNode -> {
                // Shown numbers restart from 1, since the source numbers are not kept.
                node.items.forEachIndexed { index, item ->
                    item.children.dump(prefix + "  ${index + 1}." + shift)
                }
            }

            is UnorderedListNode -> {
                node.items.forEach { item ->
                    item.children.dump(prefix + "  -" + shift)
                }
            }

            is ParagraphNode -> node.child.children.dump(prefix + shift)
            is NewLineNode -> {

            }
        }
    }
}
