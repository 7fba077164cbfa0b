package com.garlero.rolly.tasks.ui.discover

import com.garlero.rolly.tasks.core.model.UserTask

/**
 * allMyTasks: the tasks stored on this device (the user's own and the ones added from the cloud).
 */
data class DiscoverTasksUIState(
    val allMyTasks: List<UserTask> = emptyList(),
)
