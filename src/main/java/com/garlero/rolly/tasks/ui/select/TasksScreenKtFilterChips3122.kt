/*
 * Composable label for a category chip that looks up the data's titleResId as a string resource
 * and shows it in a Text.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garlero.rolly.tasks.model.ChipFilterData

internal class TasksScreenKtFilterChips3122(
    private val data: ChipFilterData,
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(this.data.titleResId))
    }
}
