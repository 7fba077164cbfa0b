/*
 * Bold span node wrapping its inline children in one MarkdownNode.
 */
package com.garlero.rolly.chat.markdown.parser

data class BoldNode(val `child`: MarkdownNode) : Node()
