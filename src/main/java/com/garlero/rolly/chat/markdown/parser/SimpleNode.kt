/*
 * Leaf node with plain text containing no asterisk or underscore.
 */
package com.garlero.rolly.chat.markdown.parser

data class SimpleNode(val text: String) : Node()
