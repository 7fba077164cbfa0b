package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.common.MutableSaverState

// Initial value factory for the saved MutableSaverState<Int>.
internal object InitialSavedState : () -> MutableSaverState<Int> {
    /**
     * Each call returns a new MutableSaverState starting at 60.
     */
    override fun invoke(): MutableSaverState<Int> = MutableSaverState<Int>(60)
}
