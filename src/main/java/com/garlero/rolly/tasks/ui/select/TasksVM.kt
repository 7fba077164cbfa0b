/*
 * Backs the task selection screen. It keeps the selected category, restored from and saved to
 * preferences, and reads the favourite ids and user tasks from their stores. It combines these
 * into the visible task list. Whenever favourites or user tasks become empty while their category
 * is selected, the selection falls back to -1. Category and favourite changes are written back to
 * storage in coroutines on viewModelScope.
 */
package com.garlero.rolly.tasks.ui.select

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TasksVM @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    private val favsDatastore: FavsDataStore,
    private val recentLanguageDataStore: RecentLanguagesDataStore,
    private val userTasksRepo: UserTasksRepository
) : AndroidViewModel(context as Application) {

    /**
     * Taken from the saved state under "taskId", or "-1" when absent; isFavourite tests this id
     * against the favourite set.
     */
    internal val taskId = savedStateHandle.get<String>("taskId") ?: "-1"

    /**
     * -1 means no filter: the predicate in taskItems passes every item when catId is -1.
     */
    private val _selectedCategory = MutableStateFlow(-1)
    val selectedCategory: StateFlow<Int> = _selectedCategory

    init {
        // Restore the last selected tab
        viewModelScope.launch(Dispatchers.IO) {
            // getValue yields a flow, and only its first value is read; an empty flow also gives
            // -1.
            _selectedCategory.tryEmit(getApplication<Application>().getValue(selectedTabKey, -1).firstOrNull() ?: -1)
        }
    }

    /**
     * Eager sharing keeps value current without collectors, which toggleFav relies on; it is an
     * empty set until the store emits.
     */
    val favsIdsSet: StateFlow<Set<String>> =
        favsDatastore.readIds().stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())


    val isFavourite: Flow<Boolean> = favsIdsSet.map { it.contains(taskId) }

    // 777777 is the user tasks category
    val hasUserTasks: StateFlow<Boolean> = userTasksRepo.getTasks().map { it.isNotEmpty() }
        .onEach {
            // Once the last user task is gone, a selected user-task category would show nothing,
            // so it resets to all.
            if (it.not() && _selectedCategory.value == 777777) {
                _selectedCategory.value = -1
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * Starts true, so favourites are assumed present until the store says otherwise.
     */
    val hasFavourites: StateFlow<Boolean> = favsIdsSet.map { it.isNotEmpty() }
        .onEach {
            if (it.not() && _selectedCategory.value == favouritesCatId) {
                _selectedCategory.value = -1
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Recomputed whenever the favourites, the category or the user tasks emit. User tasks are
     * appended after the built-in list.
     */
    val taskItems: StateFlow<List<TaskListItemData>> = combine(
        favsIdsSet, selectedCategory,
        userTasksRepo.getTasks()
            .map { it.map { t -> UserTaskData(t.id, t.title, t.description) } }) { favs, catId, userTasks ->
        if (favs.isEmpty() && catId == favouritesCatId) {
            // Writing the category here makes combine run again with -1, so an empty favourites
            // tab falls back to the full list.
            _selectedCategory.value = -1
        }
        (TaskSource.list + userTasks).filter {
            // && binds tighter than ||. For catId 999999, an item with id 5 is kept only if "5" is
            // in favs, since ids are compared as strings.
            it.catId == catId || catId == -1 || catId == favouritesCatId && it.id.toString() in favs
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val recentLanguagesCode: StateFlow<String> = recentLanguageDataStore.readRecentCode()
        .stateIn(viewModelScope, SharingStarted.Eagerly, LanguageSource.defLanguage.code)

    fun setCategory(catId: Int) {
        // The state updates at once, while the choice is persisted on IO without blocking the
        // caller.
        _selectedCategory.value = catId
        viewModelScope.launch(Dispatchers.IO) {
            getApplication<Application>().save(selectedTabKey, catId)
        }
    }

    fun toggleFav(taskId: String) {
        // Works on a copy, so favsIdsSet changes only through the store.
        val data = favsIdsSet.value.toMutableSet()
        if (data.contains(taskId)) {
            data.remove(taskId)
        } else {
            data.add(taskId)
        }
        // Resets to all whenever no favourites remain, whichever category is selected.
        if (data.isEmpty()) {
            _selectedCategory.value = -1
        }

        viewModelScope.launch {
            favsDatastore.saveIds(data)
        }
    }

    fun saveRecentLanguage(code: String) {
        viewModelScope.launch {
            recentLanguageDataStore.saveRecent(code)
        }
    }

    companion object {
        private const val TAG = "TasksVM"
        /**
         * The category id that taskItems treats as favourites rather than matching it against item
         * categories.
         */
        const val favouritesCatId = 999999
        val selectedTabKey: Preferences.Key<Int> = intPreferencesKey("task_selected_tab")
    }
}
