/*
 * Draws one entry of a favourites grid from an untyped item list, chosen by index. Each invocation
 * casts the entry, then builds a TemplateItem. That item's click, remove and font-file callbacks
 * are small wrapper objects bound to the entry and the font view model.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import com.ixnerex.templateui.TemplateItem

/**
 * -- UNITS --
 * 1. GridItemContent
 * */

class GridItemContent(
  private val items: List<*>,
  private val aspectRatio: Float,
  private val screenWidth: Float,
  private val changeStarredState: (TemplateItemUIData) -> Unit,
  private val onTemplateItemSelected: (TemplateItemUIData) -> Unit,
  private val fontVM: FontsVM,
) {
  
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // Every element read this way must be a TemplateItemUIData, or the cast throws.
    val item = (items[index] as TemplateItemUIData)
    // The content is a square half the screen width wide, so 360 gives 180 dp, and it is scaled to
    // fill its width. The frame and background keep the given aspect ratio, sizing from the height
    // first. The status icon shows only for items that support download.
    TemplateItem(
      modifier = Modifier.padding(
        horizontal = 16.dp,
        vertical = 0.dp
      ).aspectRatio(
        ratio = aspectRatio,
        matchHeightConstraintsFirst = true
      ),
      contentModifier = Modifier.size((screenWidth / 2f).dp),
      contentScale = ContentScale.FillWidth,
      backgroundModifier = Modifier.aspectRatio(
        ratio = aspectRatio,
        matchHeightConstraintsFirst = true
      ),
      backgroundScale = ContentScale.Crop,
      data = item,
      onClick = TemplateItemClick(onTemplateItemSelected, item),
      onRemoveClick = RemoveFontAction(fontVM, item),
      changeStarredState = changeStarredState,
      showStatusIcon = item.downloadSupported(),
      getFontFile = FontFileLoader(fontVM)
    )
  }
  
}
