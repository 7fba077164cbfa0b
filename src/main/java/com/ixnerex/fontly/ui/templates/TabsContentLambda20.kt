/*
 * Stores the arguments and flags of one templates-grid composition and replays them through
 * tabsContentBody20 when invoked with a composer and changed value. Unlike TabsContentLambda13 it
 * carries no upgraded flag and no headerContent, so it fits only tabsContentBody20's shorter
 * parameter list.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Restart entry that recomposes the templates grid with its captured arguments and flags. */
class TabsContentLambda20(
    private val modifier: Modifier,
    private val items: List<*>,
    private val gridState: LazyGridState,
    private val onTabChange: Function1<*, *>,
    private val contentPadding: PaddingValues,
    private val onTemplateSelected: Function1<*, *>,
    private val onRemoveTemplateClick: Function1<*, *>,
    private val itemContent: Function2<*, *, *>,
    private val onDownloadClick: Function1<*, *>,
    private val newPlaceHolderText: String,
    private val onNewClick: Function0<*>,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int) : Function2<Composer?, Int, Unit> {
  /**
   * Every captured field is passed by name, so reordering the constructor parameters cannot swap
   * two arguments of the same type, such as the Function1 callbacks.
   */
  override fun invoke(composer: Composer?, changed: Int) {
    tabsContentBody20(modifier = modifier, items = items, gridState = gridState, onTabChange = onTabChange, contentPadding = contentPadding, onTemplateSelected = onTemplateSelected, onRemoveTemplateClick = onRemoveTemplateClick, itemContent = itemContent, onDownloadClick = onDownloadClick, newPlaceHolderText = newPlaceHolderText, onNewClick = onNewClick, changedFlags = changedFlags, changedFlags1 = changedFlags1, defaultFlags = defaultFlags, composer = composer, changed = changed)
  }
}
