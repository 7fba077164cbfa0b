package com.garlero.rolly.tasks.ui.discover

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.data.fb.FBUserTask

/**
 * Fixed sample content: three identical placeholder tasks, and onBack is empty, so going back has
 * no effect.
 */
internal val discoverTasksScreenLambda3: @Composable() (() -> Unit) = { DiscoverTasksContent (onBack = {}, promptsWrapper = PromptsListWrapper(prompts = listOf(
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
            FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data")
        )))
}
