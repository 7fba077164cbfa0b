/*
 * Shows template items in a two-column lazy grid, or a caller-provided slot or loading shimmer
 * when there are none. StickerCategoriesGrid only chooses what to show from the list and the
 * content slot. It then passes its state, padding and callbacks to StickerCategoriesGridContent.
 * That function keys each item, wraps the per-item callbacks so they receive the tapped item, and
 * forwards everything else to TemplateItem.
 */
package com.garlero.staticsticker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.size.Size

import com.ixnerex.commonandroid.ui.components.GridLoadingShimmer
import com.ixnerex.commonandroid.utils.rememberGridCell
import com.ixnerex.templateui.TemplateItem
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

import java.io.File

@Composable
fun StickerCategoriesGrid(
    state: LazyGridState = rememberLazyGridState(),
    list: List<TemplateItemUIData> = listOf(),
    changeStarredState: (TemplateItemUIData) -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
    isFavouriteSupported: Boolean = true,
    content: (@Composable() () -> Unit)? = null,
    getFontFile: suspend ((fontId: Int) -> File?) = {null},
    onRemoveTemplateClick: (template: TemplateItemUIData) -> Unit = { _ -> },
    onTemplateSelected: (template: TemplateItemUIData) -> Unit = { _ -> },
) {
    // An empty list counts as not yet loaded unless the caller supplies content, so a list that is
    // truly empty keeps showing the shimmer.
    if (list.isEmpty()) {
        if (content != null) {
            content.invoke()
        } else {
            GridLoadingShimmer(
                modifier = Modifier.fillMaxSize(),
                columns = rememberGridCell(count = 2)
            )
        }
    } else {
        // The arguments are positional, and onTemplateSelected comes before onRemoveTemplateClick
        // here to match the content function's order, not this function's; swapping them would
        // swap the two actions.
        StickerCategoriesGridContent(
            state,
            list,
            changeStarredState,
            values,
            isFavouriteSupported,
            onTemplateSelected,
            onRemoveTemplateClick,
            getFontFile,
        )
    }
}

@Composable
fun StickerCategoriesGridContent(
    state: LazyGridState = rememberLazyGridState(),
    list: List<TemplateItemUIData> = listOf(),
    changeStarredState: (TemplateItemUIData) -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
    isFavouriteSupported: Boolean = true,
    onTemplateSelected: (template: TemplateItemUIData) -> Unit = { _ -> },
    onRemoveTemplateClick: (template: TemplateItemUIData) -> Unit = { _ -> },
    getFontFile: suspend ((fontId: Int) -> File?) = {null},
) {
    // The column count of 2 matches the shimmer above, so the placeholder and the loaded grid use
    // the same layout.
    LazyVerticalGrid(
        columns = rememberGridCell(count = 2),
        modifier = Modifier.fillMaxSize(),
        state = state,
        reverseLayout = false,
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Keys join id and centerImgUrl, so id 7 with "a.png" gives "7_a.png"; lazy grids need
        // unique keys, so two items sharing both values cannot be shown together.
        items(
            list,
            key = {
                "${it.id}_${it.centerImgUrl}"
            }
        ) { itData ->
            val isDownloading = itData.offlineStatus.downloading()
            // The arguments are passed by position, so their order must follow TemplateItem's
            // parameters; the thumbnail fills the height when thumbSizeFull is true and the width
            // otherwise.
            TemplateItem(
                Modifier.aspectRatio(1f, true),
                Modifier.fillMaxSize(),
                Size.ORIGINAL,
                if(itData.thumbSizeFull()) ContentScale.FillHeight else ContentScale.FillWidth,
                Modifier,
                ContentScale.Crop,
                itData,
                { onTemplateSelected(itData) },
                { onRemoveTemplateClick(itData) },
                changeStarredState,
                itData.downloadSupported(),
                isFavouriteSupported,
                getFontFile,
                isDownloading
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
