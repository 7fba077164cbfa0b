/*
 * Lays out the first count items of a list as one horizontal row of equal-width cells, and hands
 * each item and its index to the caller's composable. The cells are top-aligned and spaced 16dp
 * apart by default.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> GridRow(
    modifier: Modifier = Modifier,
    list: List<T>,
    count: Int = 2,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp),
    getView: @Composable ((item: T, index: Int) -> Unit)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // The loop runs count times whatever the list size, so items past count are never drawn.
        // For example, count 3 with two items gives two filled cells and one Spacer, each a third
        // of the width left after spacing.
        for (index in 0 until count) {
            if (index < list.size) {
                // weight(1f) gives every cell an equal share of the row.
                Box(modifier = Modifier.weight(1f)) {
                    getView(list[index], index)
                }
            } else {
                // Empty slots keep the remaining cells at the same width
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
