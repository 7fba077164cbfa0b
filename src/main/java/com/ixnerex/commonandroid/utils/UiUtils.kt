/*
 * Compose and ViewModel helpers for string lookup, grid sizing and a header that collapses on
 * scroll. Both public AnimateHeaderVisibility overloads reduce a list or grid scroll state to one
 * boolean, whether the first visible item is index 0. They pass it to the private overload, which
 * expands or shrinks the content vertically.
 */
package com.ixnerex.commonandroid.utils

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import android.app.Application

/**
 * All four insets are 0, for places that require a WindowInsets but should add no padding.
 */
val ZeroWindowInsets = WindowInsets(0, 0, 0, 0)

@Composable
fun stringResource(@StringRes id: Int?): String? {
    val context = LocalContext.current
    // A null id returns null instead of failing. A non-null id is read from the current context's
    // resources.
    return id?.let { context.resources.getString(id) }
}

@Composable
fun stringResource(@StringRes id: Int) = androidx.compose.ui.res.stringResource(id = id)

fun AndroidViewModel.getString(@StringRes id: Int): String {
    return getApplication<Application>().getString(id)
}

@Composable
fun rememberGridCell(count: Int = 1): GridCells {
    val isTablet = rememberIsTablet()

    // On a tablet, count is ignored and as many columns of at least 200dp as fit are used.
    // Otherwise count fixes the column number, so count 2 gives two columns.
    return remember(key1 = isTablet) {
        val cell = if (isTablet) {
            GridCells.Adaptive(200.dp)
        } else {
            GridCells.Fixed(count)
        }

        return@remember cell
    }
}

@Composable
fun AnimateHeaderVisibility(
    scrollState: LazyGridState,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val isScrollZero by remember {
        // derivedStateOf makes readers recompose only when the first visible index moves to or
        // away from 0, not on every scroll step.
        derivedStateOf { scrollState.firstVisibleItemIndex == 0 }
    }
    return AnimateHeaderVisibility(isScrollZero, content)
}

@Composable
fun AnimateHeaderVisibility(
    scrollState: LazyListState,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    val isScrollZero by remember {
        derivedStateOf { scrollState.firstVisibleItemIndex == 0 }
    }
    return AnimateHeaderVisibility(isScrollZero, content)
}

@Composable
private fun AnimateHeaderVisibility(
    shouldShow: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = shouldShow,
        enter = expandVertically(),
        exit = shrinkVertically(),
        content = content,
    )
}
