/*
 * Shows the spacing tab and marks it selected while the mode state holds SPACING. Tapping assigns
 * SPACING to that state, so the selection shifts here from whichever tab had it. The skip branch
 * keeps the existing tab rather than rebuilding it. Label and icon come from fixed resource IDs.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

class StyleContainerSpacingTab(mode: MutableState<ParamMode>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(com.ixnerex.localize.R.string.spacing)
            val icon = R.drawable.ic_tab_spacing
            val selected = mode.value == ParamMode.SPACING
            composer.startReplaceGroup(1087364768)
            // The click lambda is fetched from the composer slot and replaced only when the mode
            // state object changed or the slot was still empty.
            val modeChanged = composer.changed(mode)
            var onClick = composer.rememberedValue()
            if (modeChanged || onClick == Composer.Empty) {
                onClick = { ->
                    mode.value = ParamMode.SPACING
                    Unit }
                composer.updateRememberedValue(onClick)
            }
            // Closes the group opened by startReplaceGroup; the two calls must remain balanced.
            composer.endReplaceGroup()
            // rememberedValue gives Any?, so the lambda is cast back to its function type for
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
