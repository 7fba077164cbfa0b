/*
 * Holds the editable form state for creating or editing one user task and converts it to and from
 * the stored UserTask. The editable model keeps its text as TextFieldValue, and the stored model
 * keeps it as plain strings. init loads an existing task when the saved state carries a "taskId".
 * After that, UI events arrive through onUIAction, which builds new immutable copies of the state
 * and writes them through update or modifyStep. saveTask and deleteTask call the repository and
 * set isSaveProcessing for the length of the call. stepForEdit names the step that is open in an
 * editor; newly added input steps are opened automatically.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.TextInputSize
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle is read only once, in init, and is not kept as a field.
 */
class CreateUserTaskVM @Inject constructor(
    val tasksRepository: UserTasksRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A Compose state holder: each write replaces the whole CreateUserTaskUIState, and readers of
     * uiState see the new value.
     */
    private val _uiState = mutableStateOf(CreateUserTaskUIState())

    /**
     * A read-only view of the same holder, so all writes must go through update.
     */
    val uiState: State<CreateUserTaskUIState> = _uiState

    init {
        // With no "taskId" entry, the state stays at its default and the screen edits a new task.
        savedStateHandle.get<String>("taskId")?.let {
            viewModelScope.launch {
                // The load runs asynchronously. If the repository returns null, the state is left
                // as it is. Otherwise taskItem is replaced whole, so any edits made to taskItem
                // before the load finished are lost, while stepForEdit is kept.
                tasksRepository.getTaskById(it)?.let { task ->
                    update {
                        it.copy(
                            taskItem = task.toCreateUserTaskModel()
                        )
                    }
                }
            }
        }
    }

    /**
     * The function receives the current state and returns its successor, which becomes the new
     * value. Every state change in this class passes through here.
     */
    fun update(updateFunction: (CreateUserTaskUIState) -> CreateUserTaskUIState) {
        _uiState.value = updateFunction(_uiState.value)
    }

    /**
     * Replaces every step whose id matches with updateFunction's result and keeps the others
     * unchanged. An unknown id still writes a new but equal list.
     */
    private fun modifyStep(id: String, updateFunction: (CreateUserTaskStep) -> CreateUserTaskStep) {
        update {
            it.copy(
                taskItem = it.taskItem.copy(
                    steps = it.taskItem.steps.map { step ->
                        if (step.id == id) {
                            updateFunction(step)
                        } else {
                            step
                        }
                    }
                )
            )
        }
    }

    fun onUIAction(action: CreateTaskUIAction) {
        when (action) {
            is CreateTaskUIAction.SetTaskDescription -> {
                update { it.copy(taskItem = it.taskItem.copy(description = action.value)) }
            }

            is CreateTaskUIAction.SetTaskPromptStepText -> modifyStep(action.id) {
                // Only Prompt steps take the text. A step of another kind with this id is returned
                // unchanged.
                if (it is CreateUserTaskStep.Prompt) {
                    it.copy(text = action.value)
                } else it
            }

            is CreateTaskUIAction.SetTaskTitle -> {
                update { it.copy(taskItem = it.taskItem.copy(title = action.value)) }
            }

            is CreateTaskUIAction.AddStep -> when (action.type) {
                CreateTaskStepType.PROMPT -> {
                    // A new prompt step gets a random UUID id and is appended after all existing
                    // steps. Unlike the input steps, it is not opened for editing.
                    val step = CreateUserTaskStep.Prompt(
                        UUID.randomUUID().toString(),
                        TextFieldValue("Enter prompt text"),
                        TextFieldValue(""),
                    )
                    update {
                        it.copy(
                            taskItem = it.taskItem.copy(
                                steps = it.taskItem.steps + step
                            )
                        )
                    }
                }

                CreateTaskStepType.INPUT_TEXT -> {
                    // A new text input starts with the title "New input", empty hint and default
                    // value, and LARGE size.
                    val step = CreateUserTaskStep.InputStep(
                        UUID.randomUUID().toString(),
                        CreateUserTaskInput.TextInput(
                            title = TextFieldValue("New input"),
                            hint = TextFieldValue(""),
                            defaultValue = TextFieldValue(""),
                            size = CreateTextInputSize.LARGE,
                        )
                    )
                    update { state ->
                        state.copy(
                            taskItem = state.taskItem.copy(
                                steps = state.taskItem.steps + step
                            )
                        )
                    }
                    // open the new input step for editing after a short delay
                    viewModelScope.launch {
                        // EditStep receives the step as it was created. Edits or a deletion made
                        // during these 300 ms are not reflected in stepForEdit.
                        delay(300)
                        step.let {
                            onUIAction(CreateTaskUIAction.EditStep(it))
                        }
                    }
                }

                CreateTaskStepType.INPUT_SELECTOR -> {
                    // The default value "Option 1" matches the first of the two starter options.
                    val step = CreateUserTaskStep.InputStep(
                        UUID.randomUUID().toString(),
                        CreateUserTaskInput.SelectorInput(
                            title = TextFieldValue(""),
                            defaultValue = TextFieldValue("Option 1"),
                            options = listOf("Option 1", "Option 2"),
                        )
                    )
                    update {
                        it.copy(
                            taskItem = it.taskItem.copy(
                                steps = it.taskItem.steps + step
                            )
                        )
                    }
                    // Opens the new selector step for editing in the same way as the text input
                    // branch above, using the step as it was created.
                    viewModelScope.launch {
                        delay(300)
                        step.let { onUIAction(CreateTaskUIAction.EditStep(it)) }
                    }
                }
            }

            is CreateTaskUIAction.DeleteStep -> {
                // Removes every step with the id. An unknown id leaves the list unchanged.
                // stepForEdit is not cleared here.
                update {
                    it.copy(
                        taskItem = it.taskItem.copy(
                            steps = it.taskItem.steps.filterNot { step ->
                                step.id == action.id
                            }
                        )
                    )
                }
            }

            is CreateTaskUIAction.UpdateStep -> {
                // The whole step is swapped for action.step, matched by its id.
                modifyStep(action.step.id) { action.step }
            }

            is CreateTaskUIAction.EditStep -> {
                // stepForEdit holds its own reference, so later changes to the steps list do not
                // update it.
                update {
                    it.copy(stepForEdit = action.step)
                }
            }

            CreateTaskUIAction.EditFinished -> {
                update {
                    it.copy(stepForEdit = null)
                }
            }


            is CreateTaskUIAction.MoveStepUp -> {
                // Stays -1 unless a step has the id. The index == -1 check keeps the first match
                // when ids repeat.
                var index = -1

                _uiState.value.taskItem.steps.forEachIndexed { i, step ->
                    if (index == -1 && step.id == action.id) {
                        index = i
                    }
                }
                // Skips both the first step and a missing id. Example: for [A, B, C], moving C up
                // finds index 2 and swaps positions 1 and 2, giving [A, C, B].
                if (index > 0) {
                    val list = _uiState.value.taskItem.steps.toMutableList()
                    val tmp = list[index - 1]
                    list[index - 1] = list[index]
                    list[index] = tmp

                    // The list was built from the state read above, and update writes it back as
                    // the new steps.
                    update { it.copy(taskItem = it.taskItem.copy(steps = list)) }
                }
            }

            is CreateTaskUIAction.MoveStepDown -> {
                var index = -1

                _uiState.value.taskItem.steps.forEachIndexed { i, step ->
                    if (index == -1 && step.id == action.id) {
                        index = i
                    }
                }
                // Skips a missing id and the last step. For an empty list, size - 1 is -1, so
                // nothing moves. Example: for [A, B, C], moving A down finds index 0, which is
                // below 2, giving [B, A, C].
                if (index >= 0 && index < _uiState.value.taskItem.steps.size - 1) {
                    val list = _uiState.value.taskItem.steps.toMutableList()
                    val tmp = list[index + 1]
                    list[index + 1] = list[index]
                    list[index] = tmp

                    update { it.copy(taskItem = it.taskItem.copy(steps = list)) }
                }
            }
        }
    }

    /**
     * A suspend function, so the caller provides the coroutine. isSaveProcessing is true while the
     * repository call runs.
     */
    suspend fun saveTask() {
        update { it.copy(isSaveProcessing = true) }
        try {
            // Saves the taskItem as it is at the moment of the call, converted to the stored
            // model.
            tasksRepository.addTaskToLocalStorage(
                _uiState.value.taskItem.toUserTask()
            )
        } finally {
            // Runs even when the repository throws, so the flag is reset. The exception still
            // reaches the caller.
            update { it.copy(isSaveProcessing = false) }
        }
    }

    /**
     * Deletes the stored task, then calls afterDelete; a failure shows a toast instead.
     */
    fun deleteTask(context: Context, taskItem: CreateUserTaskModel, afterDelete: () -> Unit) {
        // Deletes the id of the taskItem argument, not the one in the current state.
        viewModelScope.launch {
            update { it.copy(isSaveProcessing = true) }
            // afterDelete runs only when the delete returns normally. A failure shows a short
            // toast through the application context instead.
            runCatching { tasksRepository.deleteTask(taskItem.id) }
                .onSuccess { afterDelete() }
                .onFailure {
                    Toast.makeText(context.applicationContext, "Error deleting task", Toast.LENGTH_SHORT).show()
                }
            // Reached after either outcome, so the flag is cleared after success and after
            // failure.
            update { it.copy(isSaveProcessing = false) }
        }
    }

    /**
     * Converts the current form without saving it.
     */
    fun getUserTask(): UserTask {
        return _uiState.value.taskItem.toUserTask()
    }

    /**
     * Keeps only the text of each TextFieldValue, so selection and composition are dropped. Step
     * ids come from promptStepId and inputStepId.
     */
    private fun CreateUserTaskModel.toUserTask(): UserTask {
        return UserTask(
            id = this.id,
            title = this.title.text,
            description = this.description.text,
            steps = this.steps.map { step ->
                when (step) {
                    is CreateUserTaskStep.Prompt -> UserTaskStep.Prompt(
                        step.promptStepId,
                        step.title.text,
                        step.text.text,
                    )

                    is CreateUserTaskStep.InputStep -> UserTaskStep.InputStep(
                        step.inputStepId,
                        when (val data = step.data) {
                            is CreateUserTaskInput.TextInput -> UserTaskInput.TextInput(
                                data.title.text,
                                data.hint.text,
                                data.defaultValue.text,
                                when (data.size) {
                                    // The size enums map one to one in both directions.
                                    CreateTextInputSize.SMALL -> TextInputSize.SMALL
                                    CreateTextInputSize.LARGE -> TextInputSize.LARGE
                                }

                            )

                            is CreateUserTaskInput.SelectorInput -> UserTaskInput.SelectorInput(
                                data.title.text,
                                data.options,
                                data.defaultValue.text,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * The reverse of toUserTask: each string is wrapped in a new TextFieldValue. The stored
     * selector items become the form's options.
     */
    private fun UserTask.toCreateUserTaskModel(): CreateUserTaskModel {
        return CreateUserTaskModel(
            id = this.id,
            title = TextFieldValue(this.title),
            description = TextFieldValue(this.description),
            steps = this.steps.map { step ->
                when (step) {
                    is UserTaskStep.Prompt -> CreateUserTaskStep.Prompt(
                        step.promptStepId,
                        TextFieldValue(step.title),
                        TextFieldValue(step.text),
                    )

                    is UserTaskStep.InputStep -> CreateUserTaskStep.InputStep(
                        step.inputStepId,
                        when (val data = step.data) {
                            is UserTaskInput.TextInput -> CreateUserTaskInput.TextInput(
                                TextFieldValue(data.title),
                                TextFieldValue(data.hint),
                                TextFieldValue(data.defaultValue),
                                when (data.size) {
                                    // Mirrors the size mapping in toUserTask.
                                    TextInputSize.SMALL -> CreateTextInputSize.SMALL
                                    TextInputSize.LARGE -> CreateTextInputSize.LARGE
                                }

                            )

                            is UserTaskInput.SelectorInput -> CreateUserTaskInput.SelectorInput(
                                TextFieldValue(data.title),
                                TextFieldValue(data.defaultValue),
                                data.items,
                            )
                        }
                    )
                }
            }
        )
    }

    companion object {
        private const val TAG = "CreateUserTaskVM"
    }

}
