/*
 * Holds a parameterless composable that shows the localized create-new-task string in a single
 * Text.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

internal object ComposableSingletonsTasksScreenKt1 {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.create_new_task))
    }
}
