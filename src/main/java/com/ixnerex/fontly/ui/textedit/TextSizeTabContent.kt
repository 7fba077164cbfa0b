package com.ixnerex.fontly.ui.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.RoundedTab

/**
 * The text-size tab item; selects the text-size mode on click.
 */
internal class TextSizeTabContent(
    private val mode: MutableState<ParamMode>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // Selected exactly when mode is TEXT_SIZE. remember keyed on mode reuses one click handler
        // per state object across recompositions.
        RoundedTab(
            R.drawable.ic_text_size,
            stringResource(R.string.text_size),
            mode.value == ParamMode.TEXT_SIZE,
            remember(mode) { TextSizeTabClick(mode) }
        )
    }
}
