/*
 * Keeps the repository's project list live for the grid and forwards deletions to the repository.
 * Collection starts eagerly when the view model is created, and allProjects holds an empty list
 * until the repository emits.
 */
package com.ixnerex.fontly.ui.projects

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.fontly.data.ProjectsRepo
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The saved projects for the projects grid, newest first as the store lists them. */
@HiltViewModel
class LatestProjectsVM @Inject constructor(
    @ApplicationContext context: Context,
    private val projectsRepo: ProjectsRepo
) : ViewModel() {

    val allProjects: StateFlow<List<ProjectWithoutStage>> = projectsRepo.getAllProjectsWithoutStage()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun deleteProject(id: String) {
        // Runs in viewModelScope, so a delete still pending when the view model is cleared is
        // cancelled. The caller isn't told when it finishes.
        viewModelScope.launch {
            projectsRepo.deleteProject(id)
        }
    }
}
