package com.ixnerex.fontly.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ixnerex.commonandroid.ui.components.RoundedTab

/** Row cell rendering one selectable tab; clicking it makes it the selected tab. */
@Composable
internal fun templatesTabsContentItem(items: List<Tab>, selectedTab: MutableState<Tab>, index: Int) {
    val tab = items[index]
    // The context is read here so the title follows the current locale and resources.
    val title = tab.title(LocalContext.current)
    // Rebuilt only when selectedTab or tab changed, so RoundedTab's onClick keeps its instance.
    val onTabClick = remember(selectedTab, tab) { TabSelectClick(selectedTab, tab) }
    // Selection compares by reference, so an equal but distinct Tab instance is not shown as
    // selected.
    RoundedTab(iconResId = tab.iconResId(), title = title, selected = selectedTab.value === tab, onClick = onTabClick)
}
