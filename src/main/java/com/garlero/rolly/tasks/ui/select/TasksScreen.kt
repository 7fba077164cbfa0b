/*
 * Shows the task list screen. The entry composable gets a Hilt view model, collects its task
 * items, selected category and two flags, and passes them down with callbacks that log an
 * analytics event before forwarding each click. TasksScreenContent lays out a scrolling top bar of
 * filter chips above the task list, with a create button pinned to the bottom end. FilterChips
 * builds the chip row from TaskSource.chipItems, drops chips according to the two flags, and
 * scrolls the selected chip into view whenever the category changes.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.ScrollingTopBarContainer
import com.garlero.rolly.tasks.R
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.TaskListItemData

@Composable
fun TasksScreen(
    onTaskClick: (TaskListItemData) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onDiscoverClick: () -> Unit = {},
    onEditTaskClick: (String) -> Unit = {},
) {
    // Keyed on Unit, so the show event is sent once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("tasks_screen_sh")
    }
    // The view model comes from the nearest view model store owner, so it outlives recompositions
    // of this screen.
    val vm = hiltViewModel<TasksVM>()
    val taskItems by vm.taskItems.collectAsState()
    // Kept as a State object rather than unwrapped with by, so its value is read further down, in
    // FilterChips and its chip items, instead of here.
    val selectedCategory = vm.selectedCategory.collectAsState()
    val hasUserTasks by vm.hasUserTasks.collectAsState()
    val hasFavourites by vm.hasFavourites.collectAsState()
    // Each wrapped callback tracks its event first and then calls the caller's handler.
    // onEditTaskClick is passed through with no tracking.
    TasksScreenContent(
        selectedCategory = selectedCategory,
        onCategoryClick = { cat ->
            analyticsTracker.trackEvent(
                "tasks_screen_filter_cl",
                bundleOf("category_id" to cat)
            )
            vm.setCategory(cat)
        },
        list = taskItems,
        hasFavourites = hasFavourites,
        hasUserTasks = hasUserTasks,
        onTaskClick = { task ->
            analyticsTracker.trackEvent(
                "tasks_screen_promt_cl",
                bundleOf(
                    "task_id" to task.id,
                    "category_id" to task.catId,
                )
            )
            onTaskClick(task)
        },
        onCreateClick = {
            analyticsTracker.trackEvent("tasks_screen_create_cl")
            onCreateClick()
        },
        onDiscoverClick = {
            analyticsTracker.trackEvent("tasks_screen_discover_cl")
            onDiscoverClick()
        },
        onEditTaskClick = onEditTaskClick,
    )
}

/**
 * The defaults let it render from TaskSource.list with both optional chips shown, which is how the
 * preview at the end calls it.
 */
@Composable
private fun TasksScreenContent(
    selectedCategory: State<Int>,
    onCategoryClick: (Int) -> Unit,
    list: List<TaskListItemData> = TaskSource.list,
    hasFavourites: Boolean = true,
    hasUserTasks: Boolean = true,
    onTaskClick: (TaskListItemData) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onDiscoverClick: () -> Unit = {},
    onEditTaskClick: (String) -> Unit = {},
) {
    // Hoisted here because both the task list and the button's expanded check read the same scroll
    // position.
    val listState = rememberLazyListState()
    // Box stacks its children, so the button column below draws over the list. The clip keeps
    // drawn content inside the screen bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .clip(shape = RectangleShape)
    ) {
        // The chip row is the 80 dp top bar and the task list is the content of this container.
        ScrollingTopBarContainer(
            topBarHeight = 80.dp,
            topBarContent = {
                FilterChips(
                    selectedCategory = selectedCategory,
                    onCategoryClick = onCategoryClick,
                    onDiscoverClick = onDiscoverClick,
                    hasFavourites = hasFavourites,
                    hasUserTasks = hasUserTasks,
                )
            },
            content = {
                TaskList(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    list = list,
                    onTaskClick = onTaskClick,
                    onEditTaskClick = onEditTaskClick,
                    state = listState
                )
            }
        )
        // Aligned to the bottom end of the Box, with 16 dp padding from the edges.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // The FAB stays expanded while the list is near its top
            val expanded by remember {
                // derivedStateOf makes the button recompose only when the result flips. For
                // example, scrolling from item 2 to item 3 collapses it, and moving back to item 2
                // expands it again.
                derivedStateOf { listState.firstVisibleItemIndex < 3 }
            }
            ExtendedFloatingActionButton(
                text = { Text(text = stringResource(R.string.tasks_fab_create)) },
                icon = { Icon(Icons.Default.Add, contentDescription = null) },
                onClick = onCreateClick,
                expanded = expanded,
                shape = RoundedCornerShape(32.dp),
                containerColor = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun FilterChips(
    selectedCategory: State<Int>,
    onCategoryClick: (Int) -> Unit,
    onDiscoverClick: () -> Unit = {},
    hasFavourites: Boolean = true,
    hasUserTasks: Boolean = true,
) {
    // Built once per composition and shared by the discovery chip and every category chip.
    val colors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        labelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        selectedContainerColor = MaterialTheme.colorScheme.primary,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
    )

    // Rebuilt only when either flag changes. With hasUserTasks false and hasFavourites true, only
    // the chip with id 777777 is removed.
    val list by remember(hasFavourites, hasUserTasks) {
        mutableStateOf(
            TaskSource.chipItems
                .let {
                    // Filter out the user's own tasks chip if user has no tasks
                    if (!hasUserTasks) it.filter { chip -> chip.catId != 777777 }
                    else it
                }
                .let {
                    // Filter out the favourites chip if no favourite tasks
                    if (!hasFavourites) it.filter { chip -> chip.catId != 999999 }
                    else it
                }
        )
    }

    // This chip row has its own scroll state, separate from the task list's.
    val listState = rememberLazyListState()

    // Scroll the selected chip into view
    LaunchedEffect(key1 = selectedCategory.value) {
        // The search runs over the filtered list, so a selected category whose chip was dropped is
        // not found.
        val index = list.indexOfFirst { it.catId == selectedCategory.value }
        // indexOfFirst returns -1 when no chip matches, and in that case the row is left where it
        // is.
        if (index != -1) {
            listState.animateScrollToItem(index)
        }
    }

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This item always comes first in the row, ahead of the category chips, under a fixed key.
        item(key = "discovery_prompts") {
            // The function's result is called with the item scope.
            TasksScreenKtFilterChips3111(
                onDiscoverClick = onDiscoverClick,
                colors = colors
            )(this)
        }

        // Items have no keys, so they are tracked by position. Each one gets the whole list, its
        // index and the shared selection state.
        items(list.size) { index ->
            TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault4(
                items = list,
                selectedCategory = selectedCategory,
                selectCategory = onCategoryClick,
                colors = colors
            )(this, index)
        }
    }
}

@PreviewPixel
@Composable
private fun preview() {
    // Starts the preview with category 0 selected. The click handler does nothing, so the
    // selection never changes.
    val selectedCategory = remember { mutableStateOf(0) }
    TasksScreenContent(selectedCategory, {})
}
