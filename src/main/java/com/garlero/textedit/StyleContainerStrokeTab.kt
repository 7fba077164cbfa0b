/*
 * Renders the stroke tab in the editor's tab row and selects it when the shared mode state is
 * STROKE. A click writes STROKE into that state. All tabs observing it then recompose, moving the
 * highlight here. When skipping applies, the tab emitted earlier is reused as it stands.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

class StyleContainerStrokeTab(mode: MutableState<ParamMode>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(com.ixnerex.localize.R.string.color_tab_sroke)
            val icon = R.drawable.ic_tab_stroke
            val selected = mode.value == ParamMode.STROKE
            composer.startReplaceGroup(1087323999)
            // The click handler is cached and rebuilt only when a different mode state object is
            // passed or no handler has been stored yet.
            val modeChanged = composer.changed(mode)
            var onClick = composer.rememberedValue()
            if (modeChanged || onClick == Composer.Empty) {
                onClick = { ->
                    mode.value = ParamMode.STROKE
                    Unit }
                composer.updateRememberedValue(onClick)
            }
            // Matches the startReplaceGroup call above; an unmatched start or end would leave the
            // group structure unbalanced.
            composer.endReplaceGroup()
            // The slot holds Any?, so the stored lambda is cast back to the click function type.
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
