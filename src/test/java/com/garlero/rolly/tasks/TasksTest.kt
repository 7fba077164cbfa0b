/*
 * Tests the tasks feature through its view models: TasksVM lists tasks and favourites,
 * CreateUserTaskVM edits and saves user tasks, FillinTaskVM builds prompts and deletes tasks, and
 * LanguageVM searches languages. They share one Room repository for user tasks and process-wide
 * DataStores for favourites and the recent language. Every view model goes into one ViewModelStore
 * through kept, so teardown can clear them all. Asynchronous results are read through await, which
 * turns the main looper, and DataStore calls go through io so the looper keeps turning while they
 * wait.
 */
package com.garlero.rolly.tasks

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl
import com.garlero.rolly.tasks.data.db.TasksDbModule
import com.garlero.rolly.tasks.di.TasksModule
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.ui.create.CreateInputStepEditDetails
import com.garlero.rolly.tasks.ui.create.CreateTaskStepType
import com.garlero.rolly.tasks.ui.create.CreateTaskUIAction
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.LanguageVM
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.tasks.ui.select.TasksVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Tasks through the view models, built as the Dagger component builds them: the user tasks in
 * Room (TasksDbModule, TasksModule), favourites and the recent language in DataStore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TasksTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dbModule = TasksDbModule()
    /**
     * The database is kept in a field so finishWrites can close it after the view models are
     * cleared.
     */
    private val db = dbModule.getUserTaskDb(app)
    private val repo = TasksModule.provideUserTasksRepository(UserTasksRepositoryImpl(dbModule.getUserTaskDao(db), app))
    private val favs = FavsDataStore(app)
    private val recent = RecentLanguagesDataStore(app)
    private val store = ViewModelStore()
    /**
     * The key is the store's current size, so view models get "0", "1", "2" and so on, and no put
     * replaces, and so clears, an earlier one.
     */
    private fun <T : ViewModel> kept(vm: T): T = vm.also { store.put("${store.keys().size}", it) }
    /**
     * TasksVM is built first and so takes key "0".
     */
    private val tasksVm = kept(TasksVM(app, SavedStateHandle(), favs, recent, repo))

    /**
     * The SavedStateHandle carries the task id and an empty "text" value.
     */
    private fun fillIn(taskId: String) =
        kept(FillinTaskVM(app, SavedStateHandle(mapOf("taskId" to taskId, "text" to "")), repo, favs, recent))

    /** Runs the main looper until the check passes (view model coroutines and DataStore/Room writes). */
    private fun await(check: () -> Boolean) {
        // Up to 500 tries 20 ms apart (about 10 s). Unlike a plain loop, it fails the test with
        // "condition not reached" if the check never passes.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached", check())
    }

    /**
     * Runs a DataStore call off the main thread while the main looper turns: the DataStore runs an
     * update sent from a view model's scope on the main thread, and a later call waits for it.
     */
    private fun <T> io(block: suspend () -> T): T {
        // The block runs on IO while await turns the main looper. Once the block is done,
        // runBlocking returns its value or rethrows its failure.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        await { result.isCompleted }
        return runBlocking { result.await() }
    }

    /**
     * The fill-in screen saves its task as the last used one in the background. The DataStore is
     * one for the process: every update in line must be done before the test ends (the main
     * looper is then reset, and an update left waiting for it would hold the store for good).
     * Then the view models are cleared, as their screens would clear them, and the database closed.
     */
    @After
    fun finishWrites() {
        // Reading the ids and saving them back is a DataStore update that is queued behind any
        // pending one, so when io returns, the earlier updates are done too.
        io { favs.saveIds(favs.readIds().first()) }
        // Clearing the store calls each view model's onCleared, and the idle that follows runs
        // anything they posted before the database closes.
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
    }

    @Test
    fun tasksListFavouritesAndAUserTaskSavedListedDeleted() {
        // The favourites DataStore lives for the whole process, so the test resets it before
        // relying on its contents.
        io { favs.saveIds(emptySet()) }
        // With no favourites and the default category, the list equals TaskSource.list.
        await { tasksVm.taskItems.value == TaskSource.list }

        // Favourite the translate task: the favourites tab shows it alone
        tasksVm.toggleFav("0")
        await { "0" in tasksVm.favsIdsSet.value }
        tasksVm.setCategory(TasksVM.favouritesCatId)
        await { tasksVm.taskItems.value.map { it.id } == listOf(0) }

        // A user task made in the editor is saved in Room and listed under its own category
        val create = kept(CreateUserTaskVM(repo, SavedStateHandle()))
        create.onUIAction(CreateTaskUIAction.SetTaskTitle(TextFieldValue("Haiku")))
        // A new task already holds two steps, so after this add the new prompt is the third step.
        create.onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.PROMPT))
        val promptId = create.uiState.value.taskItem.steps.last().id
        // Moving the new prompt up places it at index 1.
        create.onUIAction(CreateTaskUIAction.MoveStepUp(promptId))
        assertEquals(promptId, create.uiState.value.taskItem.steps[1].id)
        runBlocking { create.saveTask() }
        val id = create.uiState.value.taskItem.id
        tasksVm.setCategory(777777)
        await { tasksVm.taskItems.value == listOf(UserTaskData(id, "Haiku", "")) }
        // The saved task keeps all three steps.
        assertEquals(3, runBlocking { repo.getTaskById(id) }!!.steps.size)

        // Deleting it from the fill-in screen drops it and its favourite; the tab falls back to all
        val fill = fillIn(id)
        await { fill.uiState.value.userTask?.id == id }
        // Waits until the fill-in view model has read the stored favourites before toggling one.
        await { "0" in fill.favsIdsSet.value }
        fill.toggleFav(id)
        await { id in tasksVm.favsIdsSet.value }
        // The delete runs through io so the main looper keeps turning while its DataStore and Room
        // writes finish.
        io { fill.deleteTask() }
        // With no user tasks left, the selected category falls back to -1.
        await { !tasksVm.hasUserTasks.value && tasksVm.selectedCategory.value == -1 }
        await { tasksVm.favsIdsSet.value == setOf("0") }
        await { tasksVm.taskItems.value.none { it is UserTaskData } }
    }

    @Test
    fun fillInBuildsThePromptFromInputsAndLanguage() {
        // A predefined task: filled fields in order, the chosen language as the screen sets it
        tasksVm.saveRecentLanguage("fr")
        val translate = fillIn("0")
        // Waits for the task data and for the recent language "fr" saved through TasksVM.
        await { translate.uiState.value.predefinedTaskData?.id == 0 && translate.getRecentLanguagesCode().value == "fr" }
        translate.messageTextFieldValue.value = TextFieldValue("Good morning")
        // The bottom field gets the language's display name, looked up from the stored code.
        translate.bottomTextFieldValue.value =
            TextFieldValue(LanguageSource.getLanguageByCode(translate.getRecentLanguagesCode().value).name)
        // The expected prompt is the task title followed by one line per filled field in order:
        // the text field first, then the language.
        assertEquals(
            "Prompt translate title\nPrompt field text: Good morning\nPrompt field language: French",
            translate.getTaskPromt().text
        )
        // A blank field is left out
        val summarize = fillIn("2")
        await { (summarize.uiState.value.predefinedTaskData as TaskItemData?)?.id == 2 }
        // A field holding only a space counts as blank, so the prompt is the bare title.
        summarize.messageTextFieldValue.value = TextFieldValue(" ")
        assertEquals("Prompt summarize title", summarize.getTaskPromt().text)

        // A user task: its steps in order, an input's entered value or else its default
        val create = kept(CreateUserTaskVM(repo, SavedStateHandle()))
        create.onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.INPUT_SELECTOR))
        // The two starting steps plus the added selector give exactly three steps to destructure.
        val (prompt, text, selector) = create.uiState.value.taskItem.steps
        create.onUIAction(CreateTaskUIAction.SetTaskPromptStepText(prompt.id, TextFieldValue("Write a poem")))
        // The selector is replaced by one titled "Mood", with "Calm" as its default and two
        // options.
        create.onUIAction(CreateTaskUIAction.UpdateStep(CreateUserTaskStep.InputStep(selector.id,
            CreateUserTaskInput.SelectorInput(TextFieldValue("Mood"), TextFieldValue("Calm"), listOf("Calm", "Wild")))))
        runBlocking { create.saveTask() }
        val fill = fillIn(create.uiState.value.taskItem.id)
        await { fill.uiState.value.userTask != null }
        // The text step keeps its default title in the saved task.
        val step = fill.uiState.value.userTask!!.steps[1] as UserTaskStep.InputStep
        assertEquals("Enter your text", (step.data as UserTaskInput.TextInput).title)
        fill.onUIAction(com.garlero.rolly.tasks.ui.fillin.FillInTaskUIAction.SetTextFieldValue(text.id, TextFieldValue("the sea")))
        // The text step uses the entered value, while the selector, left untouched, uses its
        // default "Calm".
        assertEquals("Write a poem\nEnter your text: the sea\nMood: Calm", fill.getTaskPromt().text)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    @Config(qualifiers = "h1000dp")
    fun selectorEditorSavesTheStoredDefault() {
        // State the view models wrote in earlier tests of this class is applied, so Compose can go idle
        Snapshot.sendApplyNotifications()
        // The step's stored default is "Option 2", the second of three options.
        val step = CreateUserTaskStep.InputStep("s1", CreateUserTaskInput.SelectorInput(
            TextFieldValue("Mood"), TextFieldValue("Option 2"), listOf("Option 1", "Option 2", "Option 3")))
        var saved: CreateUserTaskStep.InputStep? = null
        runComposeUiTest {
            setContent { CreateInputStepEditDetails(step) { saved = it } }
            // Saving without picking an option must keep the stored default.
            onNodeWithText("Save").performClick()
        }
        assertEquals("Option 2", (saved!!.data as CreateUserTaskInput.SelectorInput).defaultValue.text)
    }

    @Test
    fun languageSearch() {
        val vm = kept(LanguageVM(app))
        // The full list holds every language plus two entries that are not languages.
        await { vm.languages.value.size == LanguageSource.allLanguages.size + 2 }
        // "FRE" matches French regardless of case. The leading non-language entry stays, giving
        // two items with French at index 1.
        vm.setSearchQuery("FRE")
        await { vm.languages.value.size == 2 }
        assertEquals(LanguageItem.Language("French", "fr", com.ixnerex.localize.R.drawable.ic_chat_translate), vm.languages.value[1])
        vm.setSearchQuery("esper")
        // The search matches "esper" in Esperanto, listed after the non-language entry.
        await { vm.languages.value.map { (it as? LanguageItem.Language)?.code } == listOf(null, "eo") }
        vm.setSearchQuery("xyz")
        // With no match, the non-language entry is dropped as well and the list is empty.
        await { vm.languages.value.isEmpty() }
    }
}
