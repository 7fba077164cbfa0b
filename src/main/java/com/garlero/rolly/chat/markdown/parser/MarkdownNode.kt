/*
 * Container holding an ordered sequence of inline or nested nodes.
 */
package com.garlero.rolly.chat.markdown.parser

data class MarkdownNode(val children: List<Node>) : Node()
