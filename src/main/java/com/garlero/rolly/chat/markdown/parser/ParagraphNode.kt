/*
 * Paragraph node holding the inline content of consecutive lines joined by newlines.
 */
package com.garlero.rolly.chat.markdown.parser

data class ParagraphNode(val child: MarkdownNode) : Node()
