/*
 * Contract for project storage: reads return flows, writes are suspend functions, and the flow
 * from getProjectById may emit null.
 */
package com.ixnerex.fontly.data

import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import kotlinx.coroutines.flow.Flow

interface ProjectsRepo {

    fun getAllProjects(): Flow<List<FontlyProject>>

    fun getAllProjectsWithoutStage(): Flow<List<ProjectWithoutStage>>

    suspend fun saveProject(project: FontlyProject)

    suspend fun deleteProject(id: String)

    suspend fun renameProject(uid: String, name: String)

    fun getProjectById(id: String): Flow<FontlyProject?>
}
