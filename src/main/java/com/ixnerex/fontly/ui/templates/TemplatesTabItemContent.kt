package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.ixnerex.commonandroid.ui.components.RoundedTab

/** Row cell rendering one selectable tab; clicking it makes it the selected tab. */
class TemplatesTabItemContent(private val items: List<Tab>, private val selectedTab: MutableState<Tab>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  @OptIn(InternalComposeApi::class)
  override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
    var dirty: Int
    if ((changed and 6) == 0) {
      dirty = changed or (if (composer.changed(scope)) 4 else 2)
    } else {
      dirty = changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    var selected = false
    // Same skip rule as the grid cell: both values known unchanged and no force bit means skip.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      val tab = items[index]
      composer.startReplaceGroup(1840986626)
      val iconResId = tab.iconResId()
      // The context is read here so the title follows the current locale and resources.
      sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
      val context = composer.consume(LocalContext)
      sourceInformationMarkerEnd(composer)
      val title = tab.title(context)
      // Selection compares by reference, so an equal but distinct Tab instance is not shown as
      // selected.
      if (selectedTab.value === tab) {
        selected = true
      }
      composer.startReplaceGroup(-217704248)
      // Rebuilds the handler only when selectedTab or tab changed. This keeps RoundedTab's onClick
      // the same instance across recompositions.
      val invalid = composer.changed(selectedTab) or composer.changed(tab)
      var onClick = composer.rememberedValue()
      // Composer.Empty means nothing has been remembered yet, as on first composition.
      if (invalid || onClick === Composer.Empty) {
        onClick = TabSelectClick(selectedTab, tab)
        composer.updateRememberedValue(onClick)
      }
      @Suppress("UNCHECKED_CAST")
      val onTabClick = onClick as () -> Unit
      composer.endReplaceGroup()
      RoundedTab(null, iconResId, title, Color(0UL), selected, false, false, onTabClick, composer, 0, 105)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
