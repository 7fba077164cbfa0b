/*
 * Turns a stored UserTask and the user's entered values into one TaskPrompt.
 */
package com.garlero.rolly.tasks.data.promt.builders

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.promt.TaskPrompt

/**
 * Builds a user task's prompt from its steps in order: a prompt step gives its text, an input step
 * a "title: value" line with the value the user entered (its default when none was entered).
 */
class UserTaskPromptBuilder {

    /**
     * inputsValue is keyed by step id, not by input title.
     */
    data class Params(
        val userTask: UserTask,
        val inputsValue: Map<String, TextFieldValue>,
    )

    fun buildPrompt(context: Context, parameters: Params): TaskPrompt {
        /**
         * A value present in the map wins even if its text is empty; only a missing step id falls
         * back to defaultValue. Both input kinds format the same way.
         */
        val lines = parameters.userTask.steps.map { step ->
            when (step) {
                is UserTaskStep.Prompt -> step.text
                is UserTaskStep.InputStep -> when (val data = step.data) {
                    is UserTaskInput.TextInput ->
                        "${data.title}: ${parameters.inputsValue[step.id]?.text ?: data.defaultValue}"
                    is UserTaskInput.SelectorInput ->
                        "${data.title}: ${parameters.inputsValue[step.id]?.text ?: data.defaultValue}"
                }
            }
        }
        /**
         * Lines join with single newlines and no trailing one; for the mock task with "hi" entered
         * this gives "Answer the text below\nText: hi".
         */
        return TaskPrompt(lines.joinToString("\n"))
    }
}
