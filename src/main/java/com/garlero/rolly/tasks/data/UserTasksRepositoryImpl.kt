/*
 * Stores each UserTask in Room as one row whose data column holds its JSON, and reads rows back by
 * decoding that JSON. Every read therefore depends on the stored JSON matching UserTask. Saving
 * goes through addTaskToLocalStorage, which import also uses, and getTasks keeps the DAO's
 * oldest-first order.
 */
package com.garlero.rolly.tasks.data

import android.content.Context
import android.net.Uri
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.data.db.UserTaskDao
import com.garlero.rolly.tasks.data.db.UserTaskEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * User tasks kept in Room, each stored as the JSON of its UserTask.
 */
class UserTasksRepositoryImpl @Inject constructor(
    private val dao: UserTaskDao,
    @ApplicationContext private val context: Context,
) : UserTasksRepository {

    /**
     * Ignoring unknown keys lets JSON with extra fields decode instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getTaskById(taskId: String): UserTask? =
        dao.getById(taskId)?.let { json.decodeFromString<UserTask>(it.data) }

    override fun getTasks(): Flow<List<UserTask>> =
        dao.getAll().map { list -> list.map { json.decodeFromString<UserTask>(it.data) } }

    override suspend fun addTaskToLocalStorage(task: UserTask) {
        // An edited task keeps its place in the list.
        val createdDate = dao.getById(task.id)?.createdDate ?: System.currentTimeMillis()
        dao.insert(UserTaskEntity(task.id, json.encodeToString(task), createdDate))
    }

    override suspend fun deleteTask(taskId: String) {
        dao.delete(taskId)
    }

    /**
     * The file holds a JSON list of tasks.
     */
    @Throws(FileNotFoundException::class)
    override suspend fun importTasksFromFile(uri: Uri) {
        // A null stream from the resolver becomes FileNotFoundException, and the whole file is
        // read into memory.
        val text = context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
            ?: throw FileNotFoundException(uri.toString())
        // The whole list decodes before any save, so bad JSON stores nothing. An imported task
        // whose id already exists replaces that task but keeps its createdDate.
        json.decodeFromString<List<UserTask>>(text).forEach { addTaskToLocalStorage(it) }
    }
}
