/*
 * Row data for a task the user made, keyed by its string taskId.
 */
package com.garlero.rolly.tasks.model

/**
 * A task the user made, listed under the user tasks category.
 */
data class UserTaskData(
    val taskId: String,
    val title: String,
    val description: String,
) : TaskListItemData {
    /**
     * Taken from taskId's hash, so equal taskIds give equal ids, and two different taskIds can
     * still collide.
     */
    override val id: Int get() = taskId.hashCode()
    /**
     * The same fixed value for every user task, so they all fall in one category.
     */
    override val catId: Int get() = 777777
}
