package com.ixnerex.fontly.ui.textedit

// Default no-op callback used by TextEditScreen
private val TextEditScreenNoOp1: () -> Unit = {
}
