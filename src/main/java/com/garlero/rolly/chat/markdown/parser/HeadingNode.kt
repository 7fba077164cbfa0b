/*
 * Heading node with level 1 to 6 and inline content in child.
 */
package com.garlero.rolly.chat.markdown.parser

data class HeadingNode(val level: Int, val `child`: MarkdownNode) : Node()
