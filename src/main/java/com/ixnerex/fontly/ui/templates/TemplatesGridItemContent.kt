package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.size.Size
import com.ixnerex.templateui.TemplateItem
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/** Grid cell rendering one template item. */
class TemplatesGridItemContent(private val items: List<TemplateItemUIData>, private val aspectRatio: Float, private val changeStarredState: (TemplateItemUIData) -> Unit, private val getFontFile: (TemplateItemUIData, Int) -> Boolean, private val onDownloadCLick: (TemplateItemUIData) -> Unit, private val onTemplateSelected: (TemplateItemUIData) -> Unit, private val onRemoveTemplateClick: (TemplateItemUIData) -> Unit) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
    sourceInformation(composer, "C542@23993L22:LazyGridDsl.kt#7791vq")
    var dirty: Int
    // Compares scope only when the caller's flags leave it undecided. 4 marks it changed and 2
    // unchanged.
    if ((changed and 6) == 0) {
      dirty = changed or (if (composer.changed(scope)) 4 else 2)
    } else {
      dirty = changed
    }
    // Same check for index in the next flag group: 32 means changed and 16 unchanged.
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // Skips only when both values are known unchanged and no force bit is set. Any change redraws
    // the cell.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)")
      }
      // The grid supplies index, so it stays within items as long as the item count came from this
      // list.
      val data = items[index]
      composer.startReplaceGroup(-309658852)
      val downloading = data.offlineStatus.downloading()
      val modifier = Modifier.aspectRatio(aspectRatio, true)
      val size = Size.ORIGINAL
      // Full-size thumbnails fill the cell and use FillHeight. Others take 70% of the width and
      // use Fit.
      val imageModifier = if (data.thumbSizeFull()) Modifier.fillMaxSize() else Modifier.fillMaxWidth(0.7f)
      val modifier2 = Modifier.aspectRatio(aspectRatio, true)
      val scale = if (data.thumbSizeFull()) ContentScale.FillHeight else ContentScale.Fit
      val crop = ContentScale.Crop
      val downloadSupported = data.downloadSupported()
      // New click wrappers bound to data are built on every execution, so each stays tied to the
      // item at this index.
      TemplateItem(modifier, imageModifier, size, scale, modifier2, crop, data,
          TemplateSelectClick(onTemplateSelected, data),
          TemplateRemoveClick(onRemoveTemplateClick, data),
          changeStarredState, downloadSupported, false, getFontFile, downloading,
          onDownloadCLick, composer, (TemplateItemUIData.`$stable` shl 18) or 0x36206, 512, 2048)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
