/*
 * Renders a filter chip that is never shown as selected. Clicking it runs the caller's
 * onDiscoverClick callback, and discoverTasksScreenLambda1 supplies its label.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.ui.discover.discoverTasksScreenLambda1

internal class TasksScreenKtFilterChips3111(
    private val onDiscoverClick: Function0<Unit>,
    private val colors: SelectableChipColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A 24 dp corner radius matches the category chips built in
        // TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault4.
        val shape = RoundedCornerShape(24.dp)
        FilterChip(
            selected = false,
            onClick = this.onDiscoverClick,
            label = discoverTasksScreenLambda1,
            shape = shape,
            colors = colors,
        )
    }
}
