/*
 * Captures the arguments and flags of one tabs-content composition so that Compose can call it
 * again as a (Composer, Int) -> Unit. Nothing is transformed: invoke passes each stored value
 * under the same name to tabsContentBody13, adding only the composer and changed value that arrive
 * with the call.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Restart entry that recomposes the tabs content with its captured arguments and flags. */
class TabsContentLambda13(
    private val modifier: Modifier,
    private val items: List<*>,
    private val upgraded: Boolean,
    private val gridState: LazyGridState,
    private val onTabChange: Function1<*, *>,
    private val contentPadding: PaddingValues,
    private val itemContent: Function2<*, *, *>,
    private val headerContent: Function2<*, *, *>,
    private val onTemplateSelected: Function1<*, *>,
    private val onRemoveTemplateClick: Function1<*, *>,
    private val onDownloadClick: Function1<*, *>,
    private val newPlaceHolderText: String,
    private val onNewClick: Function0<*>,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int) : Function2<Composer?, Int, Unit> {
  /**
   * The stored changedFlags, changedFlags1 and defaultFlags are the values recorded when this
   * object was built, while changed comes fresh from the caller, so both sets of flags reach
   * tabsContentBody13 side by side.
   */
  override fun invoke(composer: Composer?, changed: Int) {
    tabsContentBody13(modifier = modifier, items = items, upgraded = upgraded, gridState = gridState, onTabChange = onTabChange, contentPadding = contentPadding, itemContent = itemContent, headerContent = headerContent, onTemplateSelected = onTemplateSelected, onRemoveTemplateClick = onRemoveTemplateClick, onDownloadClick = onDownloadClick, newPlaceHolderText = newPlaceHolderText, onNewClick = onNewClick, changedFlags = changedFlags, changedFlags1 = changedFlags1, defaultFlags = defaultFlags, composer = composer, changed = changed)
  }
}
