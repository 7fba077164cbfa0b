/*
 * Lays the projects out in a fixed two-column lazy grid with 16 dp gaps and padding, and leaves
 * each cell to ProjectsGridItem.
 */
package com.ixnerex.fontly.ui.projects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.data.model.ProjectWithoutStage

/** The saved projects in two columns, each cell opening its project or deleting it. */
@Composable
fun ProjectsGridScreen(
    gridState: LazyGridState,
    projects: List<ProjectWithoutStage>,
    onProjectClick: (ProjectWithoutStage) -> Unit,
    onDeleteClick: (ProjectWithoutStage) -> Unit,
) {
    // The cell builder is rebuilt whenever the list or either callback changes. A caller that
    // passes new lambda instances on every recomposition therefore rebuilds it each time.
    val item = remember(projects, onProjectClick, onDeleteClick) {
        ProjectsGridItem(projects, onProjectClick, onDeleteClick)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Keys cells by project id so they keep their state when projects are added or removed.
        // Ids must be unique, because duplicate keys make the lazy grid throw.
        items(projects.size, key = { projects[it].id }) { index ->
            item.invoke(this, index)
        }
    }
}
