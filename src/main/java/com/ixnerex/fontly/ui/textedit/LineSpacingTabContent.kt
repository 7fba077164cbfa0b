package com.ixnerex.fontly.ui.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.RoundedTab

/**
 * The line-spacing tab item; selects the height mode on click.
 */
internal class LineSpacingTabContent(
    private val mode: MutableState<ParamMode>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // Highlighted only while mode is HEIGHT. remember(mode) hands RoundedTab the same handler
        // instance until a different state object is passed.
        RoundedTab(
            R.drawable.ic_line_height,
            stringResource(R.string.line_spacing),
            mode.value == ParamMode.HEIGHT,
            remember(mode) { LineSpacingTabClick(mode) }
        )
    }
}
