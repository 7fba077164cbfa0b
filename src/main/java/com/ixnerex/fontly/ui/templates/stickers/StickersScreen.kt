/*
 * Shows a sticker browser with a row of tabs over a content area that changes with the chosen tab.
 * The tab position is held through rememberIntPreference and mapped to a tab object from
 * rememberStickersTabs. The StickersTab branch reads sort order, header title and categories from
 * StickerVM. Clicks on a category are reported to the view model and then passed to the caller.
 * One grid scroll state is shared by the header animation, the grids and the sorting button.
 */
package com.ixnerex.fontly.ui.templates.stickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.choosesticker.compose.ChooseSticker
import com.garlero.staticsticker.StickerVM
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.commonandroid.ui.components.SortingButton
import com.ixnerex.commonandroid.utils.AnimateHeaderVisibility
import com.ixnerex.commonandroid.utils.rememberIntPreference
import com.ixnerex.fontly.ui.templates.TemplatesGrid
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

@Composable
fun StickersScreen(
    values: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
    onTemplateClick: (TemplateItemUIData) -> Unit = { },
    onStickerCategoryClick: (TemplateItemUIData) -> Unit = {},
    onGiphyStickerSelected: (url: String) -> Unit = {},
){
    val viewModel : StickerVM = hiltViewModel()

    // Stored as a position rather than a tab object, so it only keeps its meaning while
    // rememberStickersTabs keeps the same order.
    var selectedIndex by rememberIntPreference("stickerScreenSelectedIndex", 0, 0)

    val stickerTabs = rememberStickersTabs()
    // The same grid state is passed to AnimateHeaderVisibility, both grids and SortingButton, so
    // scrolling a grid drives the header and the button from one scroll position.
    val lazyListState = rememberLazyGridState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimateHeaderVisibility(scrollState = lazyListState) {
            LazyRow(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                // The tab's position is found with indexOf on each composition. For example,
                // tapping the second tab sets selectedIndex to 1, which selects GiphyTab below.
                items(stickerTabs) { categoryData ->
                    RoundedTab(
                        modifier = Modifier.widthIn(min = 120.dp),
                        iconResId = categoryData.iconResId,
                        title = stringResource(categoryData.titleResId),
                        selected = selectedIndex == stickerTabs.indexOf(categoryData),
                        onClick = {
                            selectedIndex = stickerTabs.indexOf(categoryData)
                        }
                    )
                }
            }
        }

        // Keyed on selectedIndex, so the lookup reruns only when the tab changes. It assumes the
        // index is a valid position in stickerTabs, which is 0 or 1 for the two tabs listed.
        val selectedTab = remember(selectedIndex) {
            stickerTabs[selectedIndex]
        }

        when(selectedTab) {
            StickersTabData.StickersTab -> {
                val sortOrder by viewModel.sortOrderType.collectAsState()
                val newCategoryTitle by viewModel.newestStickerCategoryTitle.collectAsState()
                // Starts as an empty list, so the grid draws with no categories until the view
                // model emits its first list.
                val categories by viewModel.stickerCategoriesUiData.collectAsState(initial = emptyList())

                Box(modifier = Modifier
                    .fillMaxSize(), contentAlignment = Alignment.TopStart){
                    TemplatesGrid(
                        list = categories,
                        state = lazyListState,
                        changeStarredState = onTemplateClick,
                        values = values,
                        onHeaderClick = viewModel::onNewPlaceholderClick,
                        title = newCategoryTitle,
                        onItemClick = {
                            viewModel.trackStickerCategoryUsed(it.id)
                            onStickerCategoryClick(it)
                        }
                    )

                    // Drawn after the grid inside the same Box, so it sits on top of the grid at
                    // the top start.
                    SortingButton(sortType = sortOrder, onSortOrderSelected = viewModel::setNewSortOrder, gridState = lazyListState)
                }
            }
            StickersTabData.GiphyTab -> {
                ChooseSticker(onStickerSelected = onGiphyStickerSelected)
            }

            StickersTabData.FavouriteTab -> {
                // Collected only while this branch is active; it starts empty until the first
                // emission.
                val favouriteCategories by viewModel.favouriteStickerCategoriesUiData.collectAsState(initial = emptyList())

                TemplatesGrid(
                    list = favouriteCategories,
                    emptyContent = {},
                    state = lazyListState,
                    changeStarredState = onTemplateClick,
                    values = values,
                    onItemClick = {
                        viewModel.trackStickerCategoryUsed(it.id)
                        onStickerCategoryClick(it)
                    }
                )
            }
        }


    }
}

@Composable
private fun rememberStickersTabs(): List<StickersTabData> {
    // remember has no keys, so the same list is kept across recompositions and indexOf lookups
    // keep matching the same objects.
    return remember {
        listOf(
            StickersTabData.StickersTab,
            StickersTabData.GiphyTab,
        )
    }
}
