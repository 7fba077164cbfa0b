/*
 * Wraps the templates tabs with their own selection state, starting on Tab.LINKS.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The remembered state survives recomposition but resets when this leaves composition.
 */
internal val tabsContentWithState: @Composable () -> Unit = {
    val state = remember { mutableStateOf(Tab.LINKS) }
    TemplatesTabsContent(selectedTab = state)
}

internal val tabsContentSurface: @Composable () -> Unit = {
    Surface {
        tabsContentWithState()
    }
}
