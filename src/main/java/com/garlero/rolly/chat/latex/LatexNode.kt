/*
 * These are the three kinds of segment that LatexParser splits text into: plain text, inline math
 * and display math.
 */
package com.garlero.rolly.chat.latex

sealed class LatexNode {
    data class TextNode(val content: String) : LatexNode()
    data class InlineMathNode(val content: String) : LatexNode()
    data class NewlineMathNode(val content: String) : LatexNode()
}
