/*
 * Renders one tab of a lazy tab row; it shows as selected while the shared FontTab state holds
 * ART, and tapping it writes ART into that same state.
 */
package com.garlero.textedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.RoundedTab

internal class ArtTab(
    private val selectedTab: MutableState<FontTab>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val label = stringResource(id = com.ixnerex.localize.R.string.colors)
        val icon = R.drawable.ic_fonts
        val selected = selectedTab.value == FontTab.ART
        // Keyed on the state object, remember hands RoundedTab the same lambda on every
        // recomposition; a new lambda is made only if a different MutableState is passed in.
        val onSelect = remember(selectedTab) {
            { selectedTab.value = FontTab.ART }
        }
        RoundedTab(
            icon = icon,
            text = label,
            selected = selected,
            onSelect = onSelect,
        )
    }
}
