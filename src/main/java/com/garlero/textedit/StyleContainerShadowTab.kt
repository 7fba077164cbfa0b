/*
 * Provides the shadow tab of the style editor's tab row. It is highlighted while the shared mode
 * state equals SHADOW. A click stores SHADOW there, which causes the other tabs reading that state
 * to drop their highlight. When skipping is allowed, the tab from the last composition is kept
 * untouched.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

class StyleContainerShadowTab(mode: MutableState<ParamMode>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(com.ixnerex.localize.R.string.color_tab_shadows)
            val icon = R.drawable.ic_tab_shadow
            val selected = mode.value == ParamMode.SHADOW
            composer.startReplaceGroup(1087354815)
            // The remembered click handler is rebuilt only when the mode state instance changed or
            // nothing has been cached yet, so ordinary recompositions keep the same lambda.
            val modeChanged = composer.changed(mode)
            var onClick = composer.rememberedValue()
            if (modeChanged || onClick == Composer.Empty) {
                onClick = { ->
                    mode.value = ParamMode.SHADOW
                    Unit }
                composer.updateRememberedValue(onClick)
            }
            // Ends the replace group begun above; this pairing must be kept whenever code is added
            // inside it.
            composer.endReplaceGroup()
            // The cached value is stored untyped, so it is cast back to a click function before
            // use.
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
