/*
 * Bulleted list node; each item is one '-', '+' or '*' line's content.
 */
package com.garlero.rolly.chat.markdown.parser

data class UnorderedListNode(val items: List<MarkdownNode>) : Node()
