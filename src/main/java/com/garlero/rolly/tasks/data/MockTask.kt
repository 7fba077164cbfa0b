package com.garlero.rolly.tasks.data

import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep

/**
 * The task shown when a user task id is not found: a prompt and one text input.
 */
fun getMockTask(): UserTask = UserTask(
    id = "mock",
    title = "Task",
    description = "",
    steps = listOf(
        UserTaskStep.Prompt("1", "Prompt", "Answer the text below"),
        UserTaskStep.InputStep("2", UserTaskInput.TextInput("Text", "", "")),
    )
)
