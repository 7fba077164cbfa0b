/*
 * Shows a two-tab picker over templates held by StoriesVM: the first tab shows link templates and
 * the second shows collage story templates. One remembered integer picks the tab and decides which
 * grid is composed. Both grids are handed the same LazyGridState, so the scroll position stays the
 * same when the tab changes, and the tab row's visibility is derived from that shared state. Star
 * toggles go to the view model, and template or story picks go to the caller's callbacks.
 */
package com.ixnerex.fontly.ui.templates.stories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.commonandroid.ui.components.FontlyTabRow
import com.ixnerex.commonandroid.ui.components.ScrolledTab
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateGrid
import com.ixnerex.fontly.ui.templates.templateitems.StoryTemplateItem

@Composable
fun ChooseStoryScreen(
    gridContentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp, top = 0.dp),
    onTemplateSelected: (LinkTemplateDataWrapper) -> Unit = {},
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {},
) {
    // Tab index: 0 means links, and any other value means collages, because the branch below tests
    // only for 0. It is kept with remember rather than rememberSaveable, so it resets to links
    // after a configuration change.
    val selected = remember {
        mutableStateOf(0)
    }
    // The same view model instance is passed to CollagesGrid, so both tabs read from and write to
    // one object.
    val viewModel = hiltViewModel<StoriesVM>()
    // collectAsState recomposes this screen each time the links flow emits a new list.
    val links = viewModel.links.collectAsState()
    val gridState = rememberLazyGridState()
    // Tabs stay visible at the top of the grid or while it is not being scrolled
    val isDisplayed = remember {
        // derivedStateOf notifies readers only when the Boolean flips, not on every scroll frame.
        // For example, at index 5 while scrolling it gives false, and at index 5 once scrolling
        // stops it gives true.
        derivedStateOf {
            gridState.firstVisibleItemIndex == 0 || gridState.isScrollInProgress.not()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The State object itself is passed rather than its value, so the read happens inside
        // FontlyTabRow.
        FontlyTabRow(selectedTabIndex = selected.value, visible = isDisplayed) {
            ScrolledTab(
                selected = selected.value == 0, onClick = { selected.value = 0 },
                iconResId = R.drawable.ic_links, content = {
                    Text(text = stringResource(id = R.string.common_links_caption))
                })
            ScrolledTab(
                selected = selected.value == 1,
                onClick = {
                    selected.value = 1
                },
                iconResId = R.drawable.ic_tab_stories,
                content = {
                    Text(text = stringResource(id = R.string.common_collages_caption))
                },
            )
        }
        // Only the chosen tab's grid exists in composition, but the shared gridState outlives the
        // switch.
        if (selected.value == 0)
            LinkTemplateGrid(
                items = links.value,
                contentPadding = gridContentPadding,
                gridState = gridState,
                onTemplateSelected = onTemplateSelected,
                toggleStarred = { viewModel.toggleStarred(it) })
        else
            CollagesGrid(gridState = gridState, vm = viewModel, onStorySelected = onStorySelected)
    }
}

/**
 * Lays out the view model's collages in two fixed columns with 16dp gaps. It uses its own
 * hardcoded padding and ignores the screen's gridContentPadding.
 */
@Composable
fun CollagesGrid(
    modifier: Modifier = Modifier,
    gridState: LazyGridState = rememberLazyGridState(),
    vm: StoriesVM,
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {},
) {
    val collages = vm.collages.collectAsState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 120.dp, top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each cell's lambdas capture that cell's item, so a star toggle or click acts on the
        // tapped collage.
        items(collages.value) { item ->
            StoryTemplateItem(
                imageRes = item.image,
                isStarred = item.isStarred,
                toggleStarred = {
                    vm.toggleStarred(item)
                },
                onClick = {
                    onStorySelected(item)
                }
            )
        }
    }
}
