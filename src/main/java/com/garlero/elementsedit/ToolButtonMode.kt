/*
 * The two modes a tool button can be shown in.
 */
package com.garlero.elementsedit

enum class ToolButtonMode {
    NORMAL, COMPACT
}
