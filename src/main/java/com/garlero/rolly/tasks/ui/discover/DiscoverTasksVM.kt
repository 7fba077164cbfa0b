/*
 * Feeds the discover screen from two sources. The cloud task list is filtered again whenever
 * either the tasks or the query change. The device's own tasks come from the repository and are
 * copied into uiState as they change. addPrompt decodes a cloud task's JSON payload into a
 * UserTask and stores it locally, and addPromptToDb does the reverse: it encodes a local task and
 * uploads it.
 */
package com.garlero.rolly.tasks.ui.discover

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.data.fb.CloudTasksStore
import com.garlero.rolly.tasks.data.fb.FBUserTask
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The tasks shared in the cloud, filtered by the search query (title or description,
 * case-insensitive); a chosen one is copied into the user's own tasks.
 */
@HiltViewModel
class DiscoverTasksVM @Inject constructor(
    @ApplicationContext context: Context,
    private val userTasksRepo: UserTasksRepository,
) : ViewModel() {

    /**
     * Unknown keys are skipped, so payloads that carry extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val _searchQuery = MutableStateFlow(TextFieldValue())
    val searchQuery: StateFlow<TextFieldValue> = _searchQuery

    /**
     * Eagerly starts collecting when the VM is created and keeps going until viewModelScope ends.
     * Until the first result arrives, the value is an empty list.
     */
    val promtsFlow: StateFlow<PromptsListWrapper> =
        combine(CloudTasksStore.tasks(), _searchQuery) { tasks, query ->
            val text = query.text.trim()
            PromptsListWrapper(tasks.filter {
                // A null title or description counts as empty, so it can only match a blank query.
                it.title.orEmpty().contains(text, ignoreCase = true) ||
                    it.description.orEmpty().contains(text, ignoreCase = true)
            })
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PromptsListWrapper(emptyList()))

    private val _uiState = mutableStateOf(DiscoverTasksUIState())
    val uiState: State<DiscoverTasksUIState> = _uiState

    init {
        // Each emission replaces the whole state with the new task list.
        viewModelScope.launch {
            userTasksRepo.getTasks().collect { tasks -> _uiState.value = DiscoverTasksUIState(allMyTasks = tasks) }
        }
    }

    fun setSearchQuery(query: TextFieldValue) {
        _searchQuery.value = query
    }

    /**
     * False when the task carries no readable UserTask.
     */
    suspend fun addPrompt(task: FBUserTask): Boolean = runCatching {
        // A null data field throws at !!, and a bad payload or a failed store throws too.
        // runCatching catches all of these and turns them into false.
        userTasksRepo.addTaskToLocalStorage(json.decodeFromString<UserTask>(task.data!!))
    }.isSuccess

    suspend fun addPromptToDb(task: UserTask) {
        // The title and description are sent alongside the full JSON so that promtsFlow can filter
        // cloud tasks without decoding each payload.
        CloudTasksStore.upload(FBUserTask(task.id, task.title, task.description, json.encodeToString(task)))
    }
}
