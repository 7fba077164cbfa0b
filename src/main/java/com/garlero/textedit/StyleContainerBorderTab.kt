/*
 * Renders one lazy-list tab that switches the editor into border mode. invoke either skips or
 * draws a RoundedTab with a label and icon from resources. The tab is marked selected while the
 * shared mode state holds BORDER, and a click writes BORDER into that same state. Every sibling
 * tab reading the state then recomposes with the new selection.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

class StyleContainerBorderTab(mode: MutableState<ParamMode>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(com.ixnerex.localize.R.string.tool_border)
            val icon = R.drawable.ic_tab_border
            val selected = mode.value == ParamMode.BORDER
            composer.startReplaceGroup(1087344607)
            // The click lambda lives in the composer's slot and is rebuilt only when the mode
            // state object differs from last time or nothing is stored yet, so plain
            // recompositions reuse one instance.
            val modeChanged = composer.changed(mode)
            var onClick = composer.rememberedValue()
            if (modeChanged || onClick == Composer.Empty) {
                onClick = { ->
                    mode.value = ParamMode.BORDER
                    Unit }
                composer.updateRememberedValue(onClick)
            }
            // Closes the replace group opened above; each start call in invoke must be matched by
            // this end call.
            composer.endReplaceGroup()
            // rememberedValue returns Any?, so the stored lambda has to be cast back to the click
            // function type.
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
