/*
 * Renders a scrollable vertical list of task rows and picks a row composable for each item by its
 * type: header, predefined task or user task. A click on any task row passes the whole item back
 * through onTaskClick. The delete action on a user task row reports only that task's id, through
 * onEditTaskClick.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.tasks.model.PredefinedTaskItem
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeader
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.model.UserTaskItem

/**
 * The caller can pass its own LazyListState to keep or control the scroll position; otherwise one
 * is remembered here.
 */
@Composable
internal fun TaskList(
    modifier: Modifier = Modifier,
    list: List<TaskListItemData> = emptyList(),
    onTaskClick: (TaskListItemData) -> Unit = {},
    onEditTaskClick: (String) -> Unit = {},
    state: LazyListState = rememberLazyListState()
) {
    // The 92dp bottom padding lets the last row scroll clear of that much space at the list's end.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 16.dp, bottom = 92.dp),
        state = state,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(list) {
            // An item that matches none of these branches composes nothing but still takes a slot
            // in the list.
            when (it) {
                is TaskItemHeaderData -> TaskItemHeader(data = it)
                is TaskItemData -> PredefinedTaskItem(item = it) { onTaskClick(it) }
                is UserTaskData ->
                    UserTaskItem(
                        title = it.title,
                        description = it.description,
                        onClick = { onTaskClick(it) },
                        onClickDelete = {
                            onEditTaskClick(it.taskId)
                        }
                    )
            }
        }
    }
}

/**
 * The preview shows only an empty Surface; it composes no TaskList.
 */
@PreviewPixel
@Composable
private fun Preview() {
    Surface {
    }
}
