/*
 * Shows a searchable list of discoverable tasks and lets the user adopt one. DiscoverTasksScreen
 * gets DiscoverTasksVM from Hilt, collects its prompt list and search query as Compose state, and
 * passes them to the stateless DiscoverTasksContent. Tapping a row launches a coroutine that calls
 * vm.addPrompt. If it returns true, the screen navigates with the task's id; if false, it shows a
 * toast. DiscoverTasksContent places a SearchBar in a ScrollingTopBarContainer above a LazyColumn
 * of task rows.
 */
package com.garlero.rolly.tasks.ui.discover

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.rolly.designsystem.ScrollingTopBarContainer
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.tasks.data.fb.FBUserTask
import com.garlero.rolly.tasks.model.UserTaskItem
import kotlinx.coroutines.launch

/**
 * Passed as topBarHeight, so the container reserves 80 dp for the search bar region.
 */
val SearchBarHeight = 80.dp

@Composable
fun DiscoverTasksScreen(onBack: () -> Unit, onOpenTask: (String) -> Unit) {
    val vm = hiltViewModel<DiscoverTasksVM>()
    val promtsWrapper by vm.promtsFlow.collectAsState()
    // The scope belongs to this composition, so a pending addPrompt call is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The query is a TextFieldValue, so cursor and selection travel with the text, and each edit
    // goes back through vm::setSearchQuery.
    val query by vm.searchQuery.collectAsState()
    DiscoverTasksContent(onBack = onBack, promptsWrapper = promtsWrapper, onTaskClick = { task ->
        scope.launch {
            if (vm.addPrompt(task)) {
                // Tasks without an id fall back to "1"
                onOpenTask(task.id ?: "1")
            } else {
                Toast.makeText(context.applicationContext, "Failed to add task", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }, searchQuery = query, setSearchQuery = vm::setSearchQuery)
}

/**
 * Holds no state of its own; the default callbacks let the preview call it with only onBack and a
 * list.
 */
@Composable
internal fun DiscoverTasksContent(
    onBack: () -> Unit,
    promptsWrapper: PromptsListWrapper,
    onTaskClick: (FBUserTask) -> Unit = {},
    searchQuery: TextFieldValue = TextFieldValue(),
    setSearchQuery: (TextFieldValue) -> Unit = {}
) {
    Scaffold(topBar = {
        TopAppBar(title = discoverTasksScreenLambda1, navigationIcon = {
            IconButton(onClick = onBack, content = discoverTasksScreenLambda2)
        })
    }, contentWindowInsets = androidx.compose.foundation.layout.WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)) { paddings ->
        ScrollingTopBarContainer(
            modifier = Modifier.padding(paddings), topBarHeight = SearchBarHeight,
            topBarContent = {
                SearchBar(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = searchQuery,
                    onValueChange = setSearchQuery,
                    placeholder = "Search tasks",
                )
            },
            content = {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Each prompt becomes its own lazy item with no key. A null title or
                    // description renders as an empty string.
                    promptsWrapper.prompts.forEach { task ->
                        item {
                            UserTaskItem(
                                title = task.title.orEmpty(),
                                description = task.description.orEmpty(),
                                onClick = { onTaskClick(task) })
                        }
                    }
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DiscoverTasksScreenPreview() {
    MaterialTheme {
        Surface {
            // The three sample tasks share the same id, which renders without trouble because the
            // list items are not keyed.
            DiscoverTasksContent(onBack = {}, promptsWrapper = PromptsListWrapper(prompts = listOf(
                FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
                FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data"),
                FBUserTask(id = "ID", title = "Title", description = "Description", data = "Data")
            )))
        }
    }
}
