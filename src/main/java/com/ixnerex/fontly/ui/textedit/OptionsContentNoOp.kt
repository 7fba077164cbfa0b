package com.ixnerex.fontly.ui.textedit

// Default no-op callback used by OptionsContent
private class OptionsContentNoOp : () -> Unit {
    /**
     * Empty body: invoking it changes no state and returns Unit.
     */
    override fun invoke() {
        return
    }
}
