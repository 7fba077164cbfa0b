/*
 * Builds the top app bar action row: a spacer and a submit button. The button's enabled flag
 * follows the view model's inputValid, and a click launches saveTask with the back callback and
 * context.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.R
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
private fun TopAppBarActions(
    vm: CreateUserTaskVM,
    coroutineScope: CoroutineScope,
    uploadVM: DiscoverTasksVM,
    context: Context,
    onBack: () -> Unit,
): @Composable RowScope.() -> Unit = {
    Spacer(Modifier.width(8.dp))
    val modifier = Modifier.padding(end = 16.dp)
    val inputValid = vm.uiState.value.inputValid

    Button(
        onClick = { coroutineScope.launch { saveTask(vm, onBack, context) } },
        modifier = modifier,
        enabled = inputValid,
        content = {
            Text(stringResource(R.string.tasks_action_submit))
        }
    )
}
