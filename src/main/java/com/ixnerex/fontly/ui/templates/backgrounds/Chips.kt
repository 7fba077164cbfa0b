/*
 * Renders a horizontally scrolling row of selectable tabs, one per ChipType, and maps each
 * ChipType to a string and a drawable resource. ChipGroup keeps its own scroll state and animates
 * the row whenever the selected item changes. Taps are only reported through onSelectedChanged, so
 * the caller holds the selection and must pass it back in before the highlight and scroll update.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.fontly.R
import kotlinx.coroutines.launch

@Preview
@Composable
fun ChipsRenderPreview() {
    Column(modifier = Modifier.fillMaxSize()) {
        ChipGroup(
            list = listOf(
                ChipType.COLLECTIONS,
                ChipType.COLORS,
                ChipType.PEXELS,
                ChipType.UNSPLASH
            ),
            selectedItem = ChipType.COLLECTIONS
        )
    }
}

@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    list: List<ChipType> = emptyList(),
    selectedItem: ChipType? = null,
    onSelectedChanged: (ChipType) -> Unit = {}
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Scroll to the selected chip when the selection changes
    LaunchedEffect(selectedItem) {
        coroutineScope.launch {
            // indexOf gives -1 when selectedItem is null or not in list, so the row then keeps its
            // current scroll position.
            val index = list.indexOf(selectedItem)
            if (index >= 0) {
                listState.animateScrollToItem(index)
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip is highlighted by equality with selectedItem, so if list holds duplicates, every
        // equal chip shows as selected.
        items(list) { item ->
            RoundedTab(
                title = stringResource(item.title()),
                iconResId = item.icon(),
                selected = selectedItem == item
            ) {
                onSelectedChanged(item)
            }
        }
    }
}

/**
 * As a when expression with no else branch, this must cover every ChipType, so a new value needs a
 * branch here and in icon() before the code compiles.
 */
fun ChipType.title() = when (this) {
    ChipType.COLLECTIONS -> R.string.tab_collections
    ChipType.COLORS -> R.string.tab_colors
    ChipType.PEXELS -> R.string.tab_pexels
    ChipType.UNSPLASH -> R.string.tab_unsplash
    ChipType.GALLERY -> R.string.tab_gallery
}

@DrawableRes
fun ChipType.icon() = when (this) {
    ChipType.COLLECTIONS -> R.drawable.ic_tab_collections
    ChipType.COLORS -> R.drawable.ic_tab_colors
    ChipType.PEXELS -> R.drawable.ic_tab_pexels
    ChipType.UNSPLASH -> R.drawable.ic_tab_unsplash
    ChipType.GALLERY -> R.drawable.ic_tab_gallery
}
