/*
 * Draws the canvas tab in a lazy row, selected while the shared mode state equals CANVAS. Tapping
 * it stores CANVAS in that state. Any other tab observing the same state then loses its highlight
 * on the next recomposition. The skip branch leaves the previously emitted tab in place untouched.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

class StyleContainerCanvasTab(mode: MutableState<ParamMode>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(com.ixnerex.localize.R.string.tool_canvas)
            val icon = R.drawable.ic_tab_canvas
            val selected = mode.value == ParamMode.CANVAS
            composer.startReplaceGroup(1087334591)
            // The cached click handler is recreated only if the mode state reference changed or
            // the slot is still empty; otherwise the lambda from an earlier composition is reused.
            val modeChanged = composer.changed(mode)
            var onClick = composer.rememberedValue()
            if (modeChanged || onClick == Composer.Empty) {
                onClick = { ->
                    mode.value = ParamMode.CANVAS
                    Unit }
                composer.updateRememberedValue(onClick)
            }
            // Ends the group started above; start and end must stay paired in the same branch.
            composer.endReplaceGroup()
            // The slot value is untyped, so the lambda is cast back before being passed as
            // onClick.
            @Suppress("UNCHECKED_CAST")
            RoundedTab(icon = icon, text = text, selected = selected, onClick = onClick as () -> Unit)
        }
        return 
    }
    private val mode: MutableState<ParamMode>
    init {
        this.mode = mode
    }
}
