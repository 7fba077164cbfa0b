/*
 * Row data for a category header; TaskItemHeader shows titleResId.
 */
package com.garlero.rolly.tasks.model

data class TaskItemHeaderData(
    override val id: Int,
    override val catId: Int,
    val titleResId: Int,
) : TaskListItemData
