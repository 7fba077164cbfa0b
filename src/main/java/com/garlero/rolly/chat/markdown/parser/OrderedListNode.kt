/*
 * Numbered list node; each item is one list line's parsed inline content.
 */
package com.garlero.rolly.chat.markdown.parser

data class OrderedListNode(val items: List<MarkdownNode>) : Node()
