/*
 * Click handler that writes its captured tab into the shared selected-tab state.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.runtime.MutableState

internal class TabSelectClick(private val selectedTab: MutableState<Tab>, private val item: Tab) : () -> Unit {
  override fun invoke() {
    selectedTab.value = item
  }
}
