/*
 * Saves the task, logs an analytics event, then navigates back. If any of these throws, a short
 * error toast is shown instead.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import android.widget.Toast

import com.garlero.core.analytics.analyticsTracker

internal suspend fun saveTask(
    taskVM: CreateUserTaskVM,
    onBack: () -> Unit,
    context: Context
) {
    runCatching {
        taskVM.saveTask()
        analyticsTracker.trackEvent("task_editor_save_cl")
        onBack()
    }.onFailure {
        Toast.makeText(context.applicationContext, "Error saving task", Toast.LENGTH_SHORT).show()
    }
}
