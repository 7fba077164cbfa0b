/*
 * Holds task-creation state: the chosen task template as a read-only StateFlow and an editable
 * text field. Callers change them through setCurrentTemplate and setText.
 */
package com.garlero.rolly.tasks.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskListItemData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskCreateVM @Inject constructor(

) : ViewModel() {

    /**
     * Starts with the first TaskItemData in TaskSource.list; first() throws if there is none.
     */
    private val _taskTemplate: MutableStateFlow<TaskItemData> = MutableStateFlow(
        TaskSource.list.first { it is TaskItemData } as TaskItemData
    )
    val taskTemplateFlow: StateFlow<TaskItemData> = _taskTemplate.asStateFlow()

    val textFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    fun setCurrentTemplate(taskData: TaskListItemData){
        // Any other TaskListItemData subtype is ignored, and the current template stays unchanged.
        if (taskData is TaskItemData){
            _taskTemplate.value = taskData
        }
    }

    fun setText(text: String) {
        // A new TextFieldValue resets the selection, so the cursor goes to the start of the text.
        textFieldValue.value = TextFieldValue(text)
    }
}
