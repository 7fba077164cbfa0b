/*
 * Thin repository that passes project writes straight to the DAO and maps its Flow results into
 * domain models. Reads stay reactive, because each emission from a DAO flow is converted with the
 * mapping extensions.
 */
package com.ixnerex.fontly.data

import com.ixnerex.fontly.data.db.ProjectsDao
import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ProjectsRepoImpl @Inject constructor(private val projectsDao: ProjectsDao) : ProjectsRepo {

    /**
     * The row's modification time is set to the current clock at conversion, so the model's own
     * timestamp is not stored.
     */
    override suspend fun saveProject(project: FontlyProject) {
        projectsDao.insert(project.toDbProject())
    }

    override suspend fun deleteProject(id: String) {
        projectsDao.delete(id)
    }

    override fun getAllProjects(): Flow<List<FontlyProject>> =
        projectsDao.getProjects().map {
            it.map { dbProject -> dbProject.toProject() }
        }

    /**
     * A null row maps to null, so a missing or deleted id emits null.
     */
    override fun getProjectById(id: String): Flow<FontlyProject?> =
        projectsDao.getProject(id).map { dbProject -> dbProject?.toProject() }


    override suspend fun renameProject(uid: String, name: String) {
        projectsDao.rename(uid, name)
    }

    override fun getAllProjectsWithoutStage(): Flow<List<ProjectWithoutStage>> =
        projectsDao.getProjectsWithoutStage().map {
            it.map { dbProjectWithoutStage -> dbProjectWithoutStage.toProjectWithoutStage() }
        }

}
