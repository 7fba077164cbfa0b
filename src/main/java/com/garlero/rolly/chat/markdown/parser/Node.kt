/*
 * Sealed base type shared by every block and inline markdown node.
 */
package com.garlero.rolly.chat.markdown.parser

sealed class Node
