/*
 * Draws the filter chip for items[index]. The chip is selected when its catId equals the
 * selectedCategory state. Clicking it passes that catId to selectCategory through
 * TasksScreenKtFilterChips31211, and TasksScreenKtFilterChips3122 draws its label.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.model.ChipFilterData

class TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault4(
    private val items: List<ChipFilterData>,
    private val selectedCategory: State<Int>,
    private val selectCategory: Function1<Int, Unit>,
    private val colors: SelectableChipColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = this.items.get(index)
        // Reading the State value here makes the chip recompose when the selected category
        // changes.
        val selected = item.catId == this.selectedCategory.value
        val shape = RoundedCornerShape(24.dp)
        // Keyed on the callback and the item, so the click handler is rebuilt only when either key
        // changes.
        val onClick = remember(this.selectCategory, item) {
            TasksScreenKtFilterChips31211(this.selectCategory, item)
        }
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = { TasksScreenKtFilterChips3122(item).invoke() },
            shape = shape,
            colors = this.colors,
        )
    }
}
