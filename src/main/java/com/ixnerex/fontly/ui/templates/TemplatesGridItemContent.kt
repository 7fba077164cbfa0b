/*
 * Draws the template at index with TemplateItem, and the item's own data picks the layout and
 * which controls appear. Full-size thumbnails fill the cell and scale to its height. Other
 * thumbnails fit inside 70% of the width, so a cell 200 pixels wide gives a thumbnail 140 pixels
 * wide. The cell and its background share the same aspectRatio. The status icon shows only when
 * downloadSupported() is true, and the progress indicator shows only while offlineStatus reports
 * downloading.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.size.Size
import com.ixnerex.templateui.TemplateItem
import java.io.File

/** Grid cell rendering one template item. */
@Composable
internal fun templatesGridItem(
    items: List<TemplateItemUIData>,
    aspectRatio: Float,
    changeStarredState: (TemplateItemUIData) -> Unit,
    getFontFile: suspend (Int) -> File?,
    onDownloadClick: (Int) -> Unit,
    onRemoveTemplateClick: (TemplateItemUIData) -> Unit,
    onTemplateSelected: (TemplateItemUIData) -> Unit,
    index: Int,
) {
    // index must lie within items; otherwise get throws.
    val data = items[index]
    TemplateItem(
        modifier = Modifier.aspectRatio(aspectRatio, true),
        contentModifier = if (data.thumbSizeFull()) Modifier.fillMaxSize() else Modifier.fillMaxWidth(0.7f),
        size = Size.ORIGINAL,
        contentScale = if (data.thumbSizeFull()) ContentScale.FillHeight else ContentScale.Fit,
        backgroundModifier = Modifier.aspectRatio(aspectRatio, true),
        backgroundScale = ContentScale.Crop,
        data = data,
        // Click wrappers bound to data, so each stays tied to the item at this index.
        onClick = TemplateSelectClick(onTemplateSelected, data),
        onRemoveClick = TemplateRemoveClick(onRemoveTemplateClick, data),
        changeStarredState = changeStarredState,
        showStatusIcon = data.downloadSupported(),
        getFontFile = getFontFile,
        showDownloadProgress = data.offlineStatus.downloading(),
        onDownloadClick = onDownloadClick,
    )
}
