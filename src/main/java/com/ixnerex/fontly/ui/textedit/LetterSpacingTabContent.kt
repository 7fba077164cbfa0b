package com.ixnerex.fontly.ui.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.RoundedTab

/**
 * The letter-spacing tab item; selects the spacing mode on click.
 */
internal class LetterSpacingTabContent(
    private val mode: MutableState<ParamMode>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // Reading mode.value here makes this item recompose on every mode change. The handler is
        // remembered per mode state, not rebuilt each pass.
        RoundedTab(
            R.drawable.ic_letter_spacing,
            stringResource(R.string.letter_spacing),
            mode.value == ParamMode.SPACING,
            remember(mode) { LetterSpacingTabClick(mode) }
        )
    }
}
