package com.ixnerex.fontly.ui.textedit

/**
 * Click handler of the align button; does nothing.
 */
internal class AlignButtonClick : () -> Unit {
    /**
     * The empty body means a click changes no state.
     */
    override fun invoke() {
    }
}
