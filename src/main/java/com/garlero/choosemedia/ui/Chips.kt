/*
 * Draws a horizontally scrolling row of tabs, one per media source type, and highlights the
 * selected one. ChipGroup takes the list and selection from its caller, scrolls the selected tab
 * into view and reports taps through onSelectedChanged. The two extension functions supply each
 * tab's label and icon. The preview shows three types with COLLECTIONS selected.
 */
package com.garlero.choosemedia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.choosemedia.R
import com.ixnerex.commonandroid.ui.components.RoundedTab

/**
 * Preview only: it leaves onSelectedChanged at its empty default, so taps change nothing.
 */
@Composable
fun ChipsRenderPreview() {
    Column(
        Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start,
    ) {

        ChipGroup(
            list = listOf(
                ChooseMediaType.COLLECTIONS,
                ChooseMediaType.PEXELS_IMAGE,
                ChooseMediaType.UNSPLASH,
            ),
            selectedItem = ChooseMediaType.COLLECTIONS
        )
    }
}

@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    list : List<ChooseMediaType> = emptyList(),
    selectedItem: ChooseMediaType? = null,
    onSelectedChanged: (ChooseMediaType) -> Unit = {}
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberLazyListState()
    // Scroll the selected chip into view whenever the selection changes.
    LaunchedEffect(selectedItem) {
        // A null selection means no tab is active, so there is nothing to scroll to.
        if(selectedItem == null) return@LaunchedEffect
        val index = list.indexOf(selectedItem)
        // A selection missing from the list gives -1, so no scroll happens; for example,
        // PEXELS_VIDEO against the preview's three-item list.
        if(index == -1) return@LaunchedEffect
        // If selectedItem changes during the animation, the effect is cancelled and restarted with
        // the new key.
        state.animateScrollToItem(index)
    }
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(list) { item ->
            val text = stringResource(item.title())
            val icon = item.icon()
            val selected = (selectedItem == item)

            RoundedTab(
                iconResId = icon,
                title = text,
                selected = selected,
                onClick = remember(onSelectedChanged, item) { { onSelectedChanged(item) } }
            )
        }
    }
}

/**
 * The when has no else branch, so a new enum value will not compile until it is given a string
 * here.
 */
fun ChooseMediaType.title(): Int {
    return when(this){
        ChooseMediaType.COLLECTIONS -> com.ixnerex.localize.R.string.tab_collections
        ChooseMediaType.PEXELS_IMAGE -> com.ixnerex.localize.R.string.tab_pexels
        ChooseMediaType.PEXELS_VIDEO -> com.ixnerex.localize.R.string.tab_pexels_video
        ChooseMediaType.UNSPLASH -> com.ixnerex.localize.R.string.tab_unsplash
        ChooseMediaType.GALLERY -> com.ixnerex.localize.R.string.tab_gallery
        ChooseMediaType.COLORS -> com.ixnerex.localize.R.string.colors
    }
}

fun ChooseMediaType.icon(): Int {
    return when(this){
        ChooseMediaType.COLLECTIONS -> R.drawable.ic_tab_collections
        ChooseMediaType.PEXELS_IMAGE -> R.drawable.ic_tab_pexels
        // Both Pexels types share one icon and differ only by title.
        ChooseMediaType.PEXELS_VIDEO -> R.drawable.ic_tab_pexels
        ChooseMediaType.UNSPLASH -> R.drawable.ic_tab_unsplash
        ChooseMediaType.GALLERY -> R.drawable.ic_tab_gallery
        ChooseMediaType.COLORS -> R.drawable.ic_tab_colors
    }
}
