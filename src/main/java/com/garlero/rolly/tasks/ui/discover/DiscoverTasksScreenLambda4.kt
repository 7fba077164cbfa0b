/*
 * Wraps the placeholder discover-tasks content in a themed Surface.
 */
package com.garlero.rolly.tasks.ui.discover

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val discoverTasksScreenLambda4: @Composable() (() -> Unit) = { Surface(content = discoverTasksScreenLambda3) }
