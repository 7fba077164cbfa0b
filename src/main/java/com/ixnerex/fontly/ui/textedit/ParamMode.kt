package com.ixnerex.fontly.ui.textedit

/**
 * File-private, so these modes cannot be referenced from other files.
 */
private enum class ParamMode {
    TEXT_SIZE,
    SPACING,
    HEIGHT
}
