/*
 * Shows a full-screen sticker category browser with two tabs: all categories and starred ones. It
 * also has a search field that collapses once the grid scrolls, and a sort button. A Hilt-provided
 * StickerVM owns the data. Search text and sort choices flow into it, and its category flows are
 * collected back into the grid. Star toggles are sent to the view model and come back through the
 * same flows. The selected tab, the search text and one grid scroll state are kept across
 * recompositions, and both tabs share that single scroll state.
 */
package com.garlero.staticsticker.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.staticsticker.StickerVM
import com.ixnerex.commonandroid.ui.components.SearchField
import com.ixnerex.commonandroid.ui.components.SortingButton
import com.ixnerex.commonandroid.ui.components.FontlyTabRow
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.localize.R
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Both callbacks default to no-ops, so the screen can be shown without handling close or template
 * selection.
 */
@Composable
fun StickersCategory(
    onClose: () -> Unit = {},
    onTemplateSelected: (TemplateItemUIData) -> Unit = {},
) {

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = {
            SimpleTopAppBar(
                text = stringResource(id = R.string.stickers),
                onClose = onClose
            )
        },
        content = { paddings ->
            val vm = hiltViewModel<StickerVM>()

            val state = rememberLazyGridState()
            val selectedTab = remember { mutableIntStateOf(0) }
            val sortOrder by vm.sortOrderType.collectAsState()

            val gridScrollOffset = remember { derivedStateOf { state.firstVisibleItemScrollOffset } }

            val searchText = remember { mutableStateOf("") }
            // Forwards every change of the search text to the view model
            LaunchedEffect(Unit){
                // snapshotFlow emits the current value first, so vm.search runs once with the
                // empty string on first composition, then again on each change. The collection is
                // cancelled when this content leaves composition.
                snapshotFlow { searchText.value }.onEach {
                    vm.search(it)
                }.launchIn(this)
            }

            Column(
                modifier = Modifier.padding(paddings),
                verticalArrangement = Arrangement.Top
            ) {
                // TabRowContent receives the mutable tab state itself, so tapping a tab writes the
                // index that the when block below reads.
                FontlyTabRow(
                    selectedTabIndex = selectedTab.intValue,
                    backgroundColor = MaterialTheme.colors.background,
                    tabs = { TabRowContent(selectedTab) }
                )

                // firstVisibleItemScrollOffset is the offset inside the first visible item, not
                // the total scroll. Scrolling 30 px into item 0 hides the field. Landing exactly
                // on the top edge of a later item gives 0 and shows the field again.
                AnimatedVisibility(
                    visible = gridScrollOffset.value == 0,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    SearchField(
                        modifier = Modifier.padding(horizontal = 6.dp),
                        searchFieldState = searchText,
                    )
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Index 0 shows all categories and 1 shows favourites. Any other index leaves
                    // the area empty apart from the sort button.
                    when (selectedTab.intValue) {
                        0 -> {
                            // This flow is collected without an initial value, while the
                            // favourites flow below needs one. The favourites tab therefore shows
                            // an empty list until its flow first emits.
                            val allCategoriesData = vm.stickerCategoriesUiData.collectAsState().value
                            // The star callback sends the inverse of the item's current starred
                            // flag, so each tap toggles it. The grid's state is shared with the
                            // other tab, so switching tabs keeps the scroll position.
                            StickerCategoriesGrid(
                                state = state,
                                list = allCategoriesData,
                                changeStarredState = {
                                    vm.changeStarredState(
                                        id = it.id,
                                        newState = !it.starred
                                    )
                                },
                                PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                                false,
                                onTemplateSelected = onTemplateSelected
                            )
                        }
                        1 -> {
                            val favoriteCategoriesData = vm.favouriteStickerCategoriesUiData.collectAsState(initial = listOf()).value
                            StickerCategoriesGrid(
                                state = state,
                                list = favoriteCategoriesData,
                                changeStarredState = {
                                    vm.changeStarredState(
                                        id = it.id,
                                        newState = !it.starred
                                    )
                                },
                                PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                                false,
                                { },
                                onTemplateSelected = onTemplateSelected
                            )
                        }
                        else -> {

                        }
                    }

                    // It is placed after the grid in the same Box, so it is drawn above the grid.
                    // The selected order goes to vm.setNewSortOrder and returns through
                    // sortOrderType.
                    SortingButton(
                        sortType = sortOrder,
                        onSortOrderSelected = vm::setNewSortOrder,
                        gridState = state
                    )
                }
            }
        }
    )
}
