/*
 * Lays out the fixed top of the task editor: a bold task-info heading, a single-line title field,
 * a multiline description field, then a bold prompt-builder heading. Each field shows its value
 * from the given UI state and turns every edit into a SetTaskTitle or SetTaskDescription action,
 * so text changes leave this code only through onUIAction. Spacers set the vertical rhythm between
 * these pieces.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.ixnerex.localize.R

internal class UserDefinedTaskItemsContent(
    private val uiState: CreateUserTaskUIState,
    private val onUIAction: (CreateTaskUIAction) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        

                            // The gaps run 16 dp, heading, 8 dp, title, 8 dp, description, 40 dp,
                            // heading, 16 dp.
                            Spacer(modifier = Modifier.height(16.dp))
                            // Both headings share one style: onPrimaryContainer color, 16 sp,
                            // bold.
                            Text(
                                text = stringResource(R.string.task_info),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The title field shows uiState.taskItem.title, so what it shows
                            // follows the state passed in, not the keystrokes themselves.
                            SingleLineTextField(
                                textFieldValue = uiState.taskItem.title,
                                onTextFieldValueChange = { onUIAction(CreateTaskUIAction.SetTaskTitle(it)) },
                                modifier = Modifier.fillMaxWidth(),
                                title = stringResource(R.string.title)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The description field takes at least two lines, like the prompt step
                            // field, and sends each edit as SetTaskDescription.
                            MultilineTextField(
                                textFieldValue = uiState.taskItem.description,
                                onTextFieldValueChange = { onUIAction(CreateTaskUIAction.SetTaskDescription(it)) },
                                modifier = Modifier.fillMaxWidth(),
                                title = stringResource(R.string.description),
                                minLines = 2,
                            )

                            // This 40 dp gap, the largest here, sets the prompt-builder section
                            // apart from the task-info fields above it.
                            Spacer(modifier = Modifier.height(40.dp))
                            Text(
                                text = stringResource(R.string.prompt_builder),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // This closing 16 dp spacer is the last element drawn, leaving room
                            // under the prompt-builder heading.
                            Spacer(modifier = Modifier.height(16.dp))

                            
    }
}
