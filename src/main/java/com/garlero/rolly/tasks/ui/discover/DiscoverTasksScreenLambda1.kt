/*
 * Supplies the discover-tasks title as a composable lambda that shows the localized string in a
 * Text.
 */
package com.garlero.rolly.tasks.ui.discover

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

internal val discoverTasksScreenLambda1: @Composable() (() -> Unit) = { Text(
    text = stringResource(R.string.discover_tasks))
}
