package com.ixnerex.fontly.ui.textedit

/**
 * Top-level, so these modes can be referenced from other files.
 */
enum class ParamMode {
    TEXT_SIZE,
    SPACING,
    HEIGHT
}
