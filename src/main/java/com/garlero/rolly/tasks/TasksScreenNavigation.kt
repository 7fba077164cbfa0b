/*
 * Registers the task flow's destinations, mixing string routes for the list and editor with
 * serializable routes for the rest. The list and discover screens lead into the fill-in screen.
 * The template picker returns its pick through the previous entry's saved state, which the fill-in
 * screen consumes once. The language picker saves its choice through a TasksVM scoped to the
 * fill-in entry.
 */
package com.garlero.rolly.tasks

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.toRoute
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.ui.create.CreateUserDefinedTaskScreen
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksScreen
import com.garlero.rolly.tasks.ui.fillin.FillInTaskDetailsScreen
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.LanguageListScreen
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.select.TasksScreen
import com.garlero.rolly.tasks.ui.select.TasksVM

object TasksScreenNavigation {
    /**
     * Fills the editor route's placeholder; editTask("42") gives "task.createuserdefined/42".
     */
    fun editTask(taskId: String): String {
        return "task.createuserdefined/${taskId}"
    }
}

private const val TaskIKey = "taskId"
const val tasksNavigationRoute = "tasks"
/**
 * The {taskId} placeholder matches the nullable string argument declared on the editor
 * destination.
 */
const val createUserDefinedTaskRoute = "task.createuserdefined/{taskId}"

fun NavGraphBuilder.tasksScreen(navController: NavHostController) {
    composable(tasksNavigationRoute) {
        // A clicked task becomes a FillInTaskDetails route keyed by taskId for UserTaskData and by
        // id as a string otherwise.
        TasksScreen(
            onTaskClick = { task ->
                val route = when (task) {
                    is UserTaskData -> task.taskId
                    else -> task.id.toString()
                }
                navController.navigate(
                    FillInTaskDetails(route)
                )
            },
            onCreateClick = {
                navController.navigate(
                    createUserDefinedTaskRoute
                )
            },
            onDiscoverClick = { navController.navigate(DiscoverCloudTasks)},
            onEditTaskClick = {
                navController.navigate(
                    TasksScreenNavigation.editTask(it)
                )
            }
        )
    }
    composable(
        route = createUserDefinedTaskRoute,
        arguments = listOf(
            navArgument("taskId") {
                nullable = true
                defaultValue = null
                type = NavType.StringType
            }
        )
    ) {
        // Keyed on Unit, so the analytics event fires once each time this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) { createUserDefinedTaskEffect() }
        CreateUserDefinedTaskScreen(
            onBack = { navController.popBackStack() }
        )
    }
    composable<DiscoverCloudTasks> {
        DiscoverTasksScreen(
            onBack = { navController.popBackStack() },
            onOpenTask = { taskID ->
                navController.navigate(
                    FillInTaskDetails(taskID)
                )
            }
        )
    }
}
fun NavGraphBuilder.fillInTaskDetailsScreen(
    navController: NavHostController,
    onStartChat: (teaser: String) -> Unit = { _ -> }
) {
    composable<FillInTaskDetails> { backStackEntry ->
        val details = backStackEntry.toRoute<FillInTaskDetails>()
        // Scoped to this back-stack entry, so the view model lives as long as the fill-in screen
        // stays on the stack.
        val viewModel = hiltViewModel<FillinTaskVM>()
        // Keyed on Unit, it reruns whenever this destination re-enters composition, such as after
        // the template picker navigates up.
        LaunchedEffect(Unit) { fillInTaskDetailsEffect(backStackEntry, viewModel) }
        val isFavourite by viewModel.isFavourite.collectAsState(false)
        val languageCode by viewModel.getRecentLanguagesCode().collectAsState()
        // Remembered per languageCode, so the lookup is redone only when the collected code
        // changes.
        val language = remember (languageCode) { derivedStateOf { LanguageSource.getLanguageByCode(languageCode) } }
        FillInTaskDetailsScreen(
            onClose = { navController.popBackStack() },
            createTaskVM = viewModel,
            onContinue = onStartChat,
            onToggleFavourite = {
                viewModel.toggleFav(it.toString())
            },
            onChooseLanguage = {
                navController.navigate(
                    ChooseLanguage
                )
            },
            onSelectTemplate = {
                navController.navigate(
                    SelectTemplate
                )
            },
            isFavorite = isFavourite,
            recentLanguage = language,
            canChangeTask = details.text.isNotEmpty(),
            onEditTaskClick = {
                navController.navigate( TasksScreenNavigation.editTask(it) ) {
                    // Pops back to the task list, keeping it, so the editor opens directly above
                    // the list rather than above this screen.
                    popUpTo(tasksNavigationRoute) { inclusive = false }
                }
            }
        )
    }
    composable<ChooseLanguage> {
        // Finds the nearest FillInTaskDetails entry once per this entry; getBackStackEntry throws
        // if none is on the back stack.
        val fillInBackStackEntry =
            remember(it) { navController.getBackStackEntry<FillInTaskDetails>() }
        // Scoping to the fill-in entry shares one TasksVM with any other caller that uses that
        // entry as owner.
        val tasksVM = hiltViewModel<TasksVM>(fillInBackStackEntry)
        LanguageListScreen(
            onClose = { navController.popBackStack() },
            onLanguage = {
                tasksVM.saveRecentLanguage(it.code)
                navController.popBackStack()
            }
        )
    }
}

fun NavGraphBuilder.createTaskSelectTemplate(navController: NavHostController) {
    composable<SelectTemplate> {
        // Reuses the task list with only a click handler, applying the same taskId-or-id rule as
        // the main list; nothing is written when there is no previous entry.
        TasksScreen(
            onTaskClick = { task ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    TaskIKey, if (task is UserTaskData) task.taskId else task.id.toString()
                )
                navController.navigateUp()
            }
        )
    }
}

private fun createUserDefinedTaskEffect() {
    analyticsTracker.trackEvent("task_editor_sh")
}

/**
 * Opens the task picked on the SelectTemplate screen, which leaves its id under TaskIKey in this
 * entry's saved state; the id is removed so it is applied once.
 */
private suspend fun fillInTaskDetailsEffect(backStackEntry: NavBackStackEntry, viewModel: FillinTaskVM) {
    // remove returns the stored id and clears it in one step; a null result, when no template was
    // picked, skips setTask.
    backStackEntry.savedStateHandle.remove<String>(TaskIKey)?.let { viewModel.setTask(it) }
}
