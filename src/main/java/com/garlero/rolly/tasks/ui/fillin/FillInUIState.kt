/*
 * Screen state holding either a user task or predefined task data, plus text values keyed by input
 * id.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.model.TaskItemData

data class FillInUIState(
    val userTask: UserTask? = null,
    var predefinedTaskData: TaskItemData? = null,
    val textFieldMap: Map<String, TextFieldValue> = emptyMap(),
    val showGPTButton: Boolean = false
) {
    fun taskId(): String {
        userTask?.id?.let {
            return it
        }

        // A user task id takes precedence; with neither task set, "-1" is returned.
        return predefinedTaskData?.id?.toString() ?: "-1"
    }
}
