/*
 * Loads a task from the navigation arguments or the last saved id into Compose state, and turns
 * what the user typed into a TaskPrompt. Ids that parse to 0..100 select predefined TaskItemData.
 * Any other id loads a UserTask whose inputs are seeded into textFieldMap, which onUIAction then
 * updates. Favourites and the recent language code are mirrored from data stores into eagerly
 * started StateFlows. The finished prompt can be sent to another app with an explicit send intent.
 */
package com.garlero.rolly.tasks.ui.fillin

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.garlero.rolly.tasks.FillInTaskDetails
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.data.getMockTask
import com.garlero.rolly.tasks.data.promt.TaskPrompt
import com.garlero.rolly.tasks.data.promt.TaskPromptsFactory
import com.garlero.rolly.tasks.data.promt.builders.UserTaskPromptBuilder
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import com.garlero.rolly.ui.utils.getString
import com.ixnerex.localize.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG = "FillinTaskVM"

@HiltViewModel
class FillinTaskVM @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val userTasksRepository: UserTasksRepository,
    private val favsDatastore: FavsDataStore,
    private val recentLanguageDataStore: RecentLanguagesDataStore,
) : AndroidViewModel(application) {

    /**
     * Key under which setTask stores, and loadLastUsed reads back, the id of the last opened task.
     */
    private val lastUsedTaskKey = stringPreferencesKey("last_used_task_id")
    /**
     * Checked once at construction; setTask and setUserTask copy it into showGPTButton.
     */
    val isGPTClientInstalled: Boolean = isAppInstalled(application, "com.openai.chatgpt")

    companion object {
        // Returns true when the package is found; NameNotFoundException gives false, and other
        // exceptions propagate.
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return try {
                val packageManager = context.packageManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0)
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    private val _uiState = mutableStateOf(FillInUIState())
    val uiState: State<FillInUIState> = _uiState

    val topTextFieldValue = mutableStateOf(TextFieldValue(""))
    val messageTextFieldValue = mutableStateOf(TextFieldValue(""))
    val bottomTextFieldValue = mutableStateOf(TextFieldValue(""))
    val args: FillInTaskDetails = savedStateHandle.toRoute<FillInTaskDetails>()

    /**
     * The message is filled before loadLastUsed so that a user task reloaded there seeds its first
     * text input with the passed text; because setTask saves its id, a passed taskId is the one
     * that gets reloaded.
     */
    init {
        viewModelScope.launch {
            if (args.taskId.isNotEmpty()) {
                setTask(args.taskId)
            }

            if (args.text.isNotEmpty()){
                messageTextFieldValue.value = TextFieldValue(args.text)
                loadLastUsed(messageTextFieldValue.value)
            }
        }
    }


    /**
     * Starts eagerly with an empty set until the data store emits.
     */
    val favsIdsSet = favsDatastore.readIds()
        .stateIn(viewModelScope, SharingStarted.Eagerly, setOf())

    /**
     * snapshotFlow re-reads taskId() on each state change, so membership is recomputed when either
     * the task or the favourites change.
     */
    val isFavourite = combine(
        snapshotFlow { uiState.value.taskId() },
        favsIdsSet
    ) { taskId, favs -> favs.contains(taskId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val recentLanguagesCode = recentLanguageDataStore.readRecentCode()
        .stateIn(viewModelScope, SharingStarted.Eagerly, LanguageSource.defLanguage.code)

    fun update(updateFunction: (FillInUIState) -> FillInUIState) {
        _uiState.value = updateFunction(_uiState.value)
    }

    private suspend fun saveLastUserIdTask(taskId: String){
        getApplication<Application>().applicationContext.save(lastUsedTaskKey, taskId)

    }
    suspend fun setTask(taskId: String){
        // Ids 0..100 belong to predefined tasks, anything else is a user task
        if (taskId.toIntOrNull() in 0..100){
            update { it.copy(
                userTask = null,
                predefinedTaskData = (TaskSource.list.firstOrNull { it.id == taskId.toIntOrNull() } as? TaskItemData) ?: TaskSource.defTaskItemData,
                showGPTButton = isGPTClientInstalled
            ) }
        } else {
            setUserTask(taskId, messageTextFieldValue.value)
        }
        saveLastUserIdTask(taskId)
    }
    suspend fun loadLastUsed(text: TextFieldValue? = null) {
        // Only the first stored value is read; a null or empty value leaves the state unchanged.
        val lastUsedTaskId = getApplication<Application>().applicationContext.getValue(lastUsedTaskKey, "").firstOrNull()
        if (!lastUsedTaskId.isNullOrEmpty()) {
            setTask(lastUsedTaskId)
        }
    }
    fun getRecentLanguagesCode() = recentLanguagesCode

    suspend fun setUserTask(taskId: String, text: TextFieldValue? = null) {
        // An unknown id falls back to getMockTask().
        val userTask = userTasksRepository.getTaskById(taskId) ?: getMockTask()
        val textMap = mutableMapOf<String,TextFieldValue>()
        var textToSet = text
        // For steps [text a, text b, selector c] and text "hi", the map becomes a="hi", with b and
        // c at their defaults; other step kinds get no entry.
        userTask.steps.forEach {
            if (it is UserTaskStep.InputStep) {
                if (it.data is UserTaskInput.TextInput) {
                    textMap[it.id] = textToSet ?: TextFieldValue(it.data.defaultValue)
                    // only the first text input receives the passed text
                    textToSet = null
                }
                if (it.data is UserTaskInput.SelectorInput) {
                    textMap[it.id] = TextFieldValue(it.data.defaultValue)
                }
            }

        }
        // Replaces textFieldMap outright, which drops any values typed for a previous task.
        update {
            it.copy(
                userTask = userTask,
                predefinedTaskData = null,
                textFieldMap = textMap,
                showGPTButton = isGPTClientInstalled
            )
        }
    }


    /**
     * Leaves textFieldMap and showGPTButton unchanged and does not save the id as last used.
     */
    fun setPredefinedTaskData(task: TaskItemData) {
        update { it.copy(userTask = null, predefinedTaskData = task) }
    }

    fun isInited() = uiState.value.userTask != null || uiState.value.predefinedTaskData != null

    /**
     * Requires isInited() to be true, or it throws; user tasks read textFieldMap, while predefined
     * tasks read the three separate text field states.
     */
    fun getTaskPromt(): TaskPrompt {
        return if ( uiState.value.userTask != null) {
            UserTaskPromptBuilder().buildPrompt(
                context = getApplication<Application>().applicationContext,
                parameters = UserTaskPromptBuilder.Params(
                    userTask = uiState.value.userTask!!,
                    inputsValue = uiState.value.textFieldMap
                )
            ).also {
                Log.d("FillinTaskVM", "getTaskPromt: ${it.text}")
            }
        } else {
            val data =
                uiState.value.predefinedTaskData ?: throw IllegalArgumentException("Task must be initialized")
            val messageInputValue = messageTextFieldValue.value.text
            val toneInputValue = bottomTextFieldValue.value.text
            // Keys are localized field labels; blank fields are left out, as are top or bottom
            // fields without a label id.
            val mapOfContent = mutableMapOf<String, String>()
            val maybeLanguageValue = topTextFieldValue.value.text
            if (data.topFieldKeyResId != null && maybeLanguageValue?.isBlank() == false){
                mapOfContent[getString(data.topFieldKeyResId)] = maybeLanguageValue
            }
            if (messageInputValue?.isBlank() == false) {
                mapOfContent[getString(data.messageKeyResId)] = messageInputValue
            }
            if (data.bottomFieldKeyResId != null && toneInputValue?.isBlank() == false) {
                mapOfContent[getString(data.bottomFieldKeyResId)] = toneInputValue
            }
            // In this case the factory is skipped and the tone is appended even when blank:
            // message "Hi" and tone "calm" give "Hi \n <tone label>: calm".
            if (data.titleResId == R.string.empty) {
                val text = kotlin.text.buildString {
                    append(messageInputValue)
                    append(" \n ")
                    append(getString(R.string.prompt_field_tone))
                    append(": ")
                    append(toneInputValue)
                }
                return TaskPrompt(text = text)
            } else return TaskPromptsFactory.createTaskPrompt(
                context = getApplication<Application>().applicationContext,
                data = data ,
                textFields = mapOfContent
            )
        }
    }

    fun onUIAction(action: FillInTaskUIAction) {
        return when (action) {
            is FillInTaskUIAction.SetTextFieldValue -> {
                // A fresh map is stored so that the state value changes and observers see it;
                // other ids keep their entries.
                val map = uiState.value.textFieldMap.toMutableMap()
                map[action.id] = action.value
                update {
                    it.copy(textFieldMap = map)
                }
            }
        }
    }

    suspend fun deleteTask(){
        // Removes the id from favourites before deleting the task; both steps use taskId(), which
        // is "-1" when nothing is loaded.
        favsDatastore.readIds().firstOrNull()?.let {
            favsDatastore.saveIds(it.toMutableSet().apply { remove(uiState.value.taskId()) })
        }
        userTasksRepository.deleteTask(uiState.value.taskId())
    }


    /**
     * Builds the prompt immediately, so it throws just as getTaskPromt does when no task is
     * loaded.
     */
    fun getExternalPromptIntent() = Intent(Intent.ACTION_SEND).apply {
        val textForIntent = getTaskPromt()
        type = "text/plain"
        // The explicit component targets one activity in the package that isGPTClientInstalled
        // checks, so no chooser is shown.
        component = ComponentName(
            "com.openai.chatgpt",
            "com.openai.chatgpt.MainActivity"
        )
        putExtra(Intent.EXTRA_TEXT, textForIntent.text)
    }

    fun toggleFav(taskId: String){
        val current = favsIdsSet.value.toMutableSet()
        if (current.contains(taskId)) current.remove(taskId) else current.add(taskId)
        // Saved asynchronously, so isFavourite changes only once the store re-emits the new set.
        viewModelScope.launch { favsDatastore.saveIds(current) }
    }
}
