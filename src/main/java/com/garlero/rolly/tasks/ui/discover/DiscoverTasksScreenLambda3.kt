package com.garlero.rolly.tasks.ui.discover

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.data.fb.FBUserTask

/**
 * Fixed sample content: three identical placeholder tasks, and onAddTemplate is empty, so adding a
 * template has no effect.
 */
internal val discoverTasksScreenLambda3: @Composable() (() -> Unit) = { DiscoverTasksContent (onAddTemplate = {}, templatesState = PromptsListWrapper(prompts = listOf(
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data")
        )))
}
