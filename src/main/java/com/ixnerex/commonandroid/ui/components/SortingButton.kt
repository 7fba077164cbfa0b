/*
 * Shows a floating sort button pinned to the bottom-right corner of the enclosing Box, with a
 * dropdown offering Popular and New orders. SortingButton turns the integer sortType into a badge
 * icon. It also wraps the caller's callback so that, after reporting the chosen SortType, it waits
 * and then scrolls the optional grid back to its first item. SortingButtonContent owns the menu's
 * open flag: the FAB sets it to true, and dismissing the menu or picking an item sets it to false.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.garlero.resources.R
import com.ixnerex.commonandroid.utils.enums.SortType

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BoxScope.SortingButton(
    sortType: Int,
    onSortOrderSelected: (SortType) -> Unit,
    gridState: LazyGridState? = null
) {
    val scope = rememberCoroutineScope()

    // The when is used as an expression without an else, so these two branches cover every
    // SortType that SortType.value can return.
    val iconRes = when (SortType.value(sortType)) {
        SortType.NEW -> R.drawable.ic_sort_new
        SortType.POPULAR -> R.drawable.ic_sort_popular
    }

    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(32.dp)
    ) {
        SortingButtonContent(
            icon = iconRes,
            onPopular = {
                onSortOrderSelected(SortType.POPULAR)
                scope.launch {
                    // Waits 500 ms before scrolling, and only after onSortOrderSelected has
                    // already run; when gridState is null the coroutine just waits and does
                    // nothing.
                    delay(500)
                    gridState?.scrollToItem(0)
                }
            },
            onNew = {
                onSortOrderSelected(SortType.NEW)
                scope.launch {
                    delay(500)
                    gridState?.scrollToItem(0)
                }
            }

        )
    }
}

@Composable
private fun SortingButtonContent(
    icon: Int? = null,
    onPopular: () -> Unit,
    onNew: () -> Unit,
) {
    // The flag survives recomposition but resets to closed if the button leaves composition.
    var showSortingDialog by remember { mutableStateOf(false) }
    Box {
        // Remembered with no keys, so the FAB gets the same lambda instance on every
        // recomposition.
        val onFabClick = remember { { showSortingDialog = true } }
        FloatingActionButton(
            onClick = onFabClick,
            modifier = Modifier.padding(
                top = 8.dp,
                end = 8.dp
            ),
            backgroundColor = MaterialTheme.colors.primary,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_sorting),
                    contentDescription = "sorting button",
                    tint = Color.White,
                    modifier = Modifier.padding()
                )
            }
        )

        // The badge is drawn only for a non-null icon, aligned to the top-end corner so it
        // overlaps the FAB, which keeps 8 dp top and end padding.
        icon?.let { iconId ->
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = "sorting type icon",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(MaterialTheme.colors.secondary, CircleShape)
                    .size(30.dp)
                    .padding(6.dp)
            )
        }
    }

    val dropDownModifier = Modifier
        .widthIn(min = 180.dp)
        .background(color = MaterialTheme.colors.secondary)

    val onDismissClick = remember { { showSortingDialog = false } }
    // The offset places the menu 16 dp below its anchor; a tap outside it calls onDismissRequest,
    // which closes it.
    DropdownMenu(
        expanded = showSortingDialog,
        onDismissRequest = onDismissClick,
        modifier = dropDownModifier,
        offset = DpOffset(0.dp, 16.dp)
    ) {
        // Keyed on onPopular, so it is rebuilt whenever a new callback instance arrives; the
        // caller's callback runs before the menu closes.
        val onPopularClick = remember(onPopular) {
            {
                onPopular()
                showSortingDialog = false
            }
        }
        DropdownMenuItem(
            onClick = onPopularClick
        ) {
            Text(text = "Popular")
        }
        // Same pattern as the Popular item, keyed on onNew.
        val onNewClick = remember(onNew) {
            {
                onNew()
                showSortingDialog = false
            }
        }
        DropdownMenuItem(
            onClick = onNewClick
        ) {
            Text(text = "New")
        }
    }
}
