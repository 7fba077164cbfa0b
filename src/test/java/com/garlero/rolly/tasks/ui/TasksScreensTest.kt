package com.garlero.rolly.tasks.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl
import com.garlero.rolly.tasks.data.db.TasksDbModule
import com.garlero.rolly.tasks.di.TasksModule
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.ui.fillin.FillInTaskDetailsScreen
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.tasks.ui.select.TasksScreen
import com.garlero.rolly.tasks.ui.select.TasksVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tasks list shows the predefined tasks; opening one shows its fill-in form, whose Continue
 * hands on the prompt built from the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TasksScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dbModule = TasksDbModule()
    private val db = dbModule.getUserTaskDb(app)
    private val repo = TasksModule.provideUserTasksRepository(UserTasksRepositoryImpl(dbModule.getUserTaskDao(db), app))
    private val favs = FavsDataStore(app)
    private val recent = RecentLanguagesDataStore(app)

    // hiltViewModel() finds TasksVM already in the store, built as the Dagger component builds it
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore().also {
            ViewModelProvider(it, viewModelFactory { initializer { TasksVM(app, SavedStateHandle(), favs, recent, repo) } })[TasksVM::class.java]
        }
    }

    /** As in TasksTest: DataStore writes (the last used task) are done before the test ends. */
    @After
    fun finishWrites() {
        val done = CoroutineScope(Dispatchers.IO).async { favs.saveIds(favs.readIds().first()) }
        while (!done.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        runBlocking { done.await() }
        owner.viewModelStore.clear()
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
    }

    @Test
    fun tasksListOpensAPredefinedTaskForm() {
        var shown by mutableStateOf(true)
        var opened by mutableStateOf<TaskListItemData?>(null)
        val prompts = mutableListOf<String>()
        compose.setContent {
            if (shown) CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                val task = opened
                if (task == null) {
                    TasksScreen(onTaskClick = { opened = it })
                } else {
                    val vm = remember {
                        val args = SavedStateHandle(mapOf("taskId" to task.id.toString(), "text" to ""))
                        ViewModelProvider(owner.viewModelStore, viewModelFactory {
                            initializer { FillinTaskVM(app, args, repo, favs, recent) }
                        })[FillinTaskVM::class.java]
                    }
                    FillInTaskDetailsScreen(
                        onClose = {},
                        createTaskVM = vm,
                        onContinue = { prompts += it },
                        recentLanguage = remember { mutableStateOf(LanguageSource.defLanguage) },
                    )
                }
            }
        }
        compose.onNodeWithText("Prompt all title").performClick()
        compose.onNodeWithText("Prompt translate title").performClick()

        // The translate form: the message field and the language, which goes into the prompt
        compose.onNodeWithText("Prompt field text").assertExists()
        compose.onNodeWithText("English").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("Good morning")
        compose.onNodeWithText("Common continue").performScrollTo().performClick()
        assertEquals(
            listOf("Prompt translate title\nPrompt field text: Good morning\nPrompt field language: English"),
            prompts
        )
        // The screens leave before their view models are cleared
        shown = false
        compose.waitForIdle()
    }
}
