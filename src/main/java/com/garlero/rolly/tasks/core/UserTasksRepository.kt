/*
 * Defines the contract for getting, watching, saving, deleting and file-importing user tasks,
 * through suspend calls and a Flow of task lists.
 */
package com.garlero.rolly.tasks.core

import android.net.Uri
import com.garlero.rolly.tasks.core.model.UserTask
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.Flow

interface UserTasksRepository {

    suspend fun getTaskById(taskId: String): UserTask?

    fun getTasks(): Flow<List<UserTask>>

    suspend fun addTaskToLocalStorage(task: UserTask)

    suspend fun deleteTask(taskId: String)

    @Throws(FileNotFoundException::class)
    suspend fun importTasksFromFile(uri: Uri)
}
