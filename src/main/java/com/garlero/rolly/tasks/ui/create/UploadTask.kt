/*
 * Sends the current user task to addPromptToDb, then shows a confirmation toast; failures here are
 * not caught.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import android.widget.Toast

import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM

internal suspend fun uploadTask(
    uploadVM: DiscoverTasksVM,
    taskVM: CreateUserTaskVM,
    context: Context
) {
    uploadVM.addPromptToDb(taskVM.getUserTask())
    Toast.makeText(context.applicationContext, "Task uploaded", Toast.LENGTH_SHORT).show()
}
