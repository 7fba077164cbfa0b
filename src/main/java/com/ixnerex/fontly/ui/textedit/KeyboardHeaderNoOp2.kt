package com.ixnerex.fontly.ui.textedit

// Default no-op callback used by KeyboardHeader
private val KeyboardHeaderNoOp2: () -> Unit = {
}
