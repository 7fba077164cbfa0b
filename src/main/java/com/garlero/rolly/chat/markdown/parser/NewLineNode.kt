/*
 * Line-break node; the parser emits it with count 1 after unordered lists.
 */
package com.garlero.rolly.chat.markdown.parser

data class NewLineNode(val count: Int) : Node()
