package com.garlero.rolly.tasks.model

/**
 * A predefined task: its title and description, and the labels of its fields. The message field is
 * always shown; the top and bottom fields only when their key is set. bottomFieldValueResId is the
 * bottom field's default value (for TRANSLATE, the language picker's label).
 */
data class TaskItemData(
    override val id: Int,
    override val catId: Int,
    val titleResId: Int,
    val infoResId: Int,
    val messageKeyResId: Int,
    val topFieldKeyResId: Int? = null,
    val bottomFieldKeyResId: Int? = null,
    val bottomFieldValueResId: Int,
    val bottomFieldCaptionResId: Int? = null,
    val taskType: TaskType = TaskType.DEFAULT,
) : TaskListItemData
