/*
 * Shows a two-tab screen: the user's saved projects and their favourite templates. The tab row
 * sits inside AnimateHeaderVisibility, which is given the same lazy grid state that the active
 * tab's content scrolls. The selected tab's position is read and written through
 * rememberIntPreference under a fixed key. Projects are collected from a Hilt-provided
 * LatestProjectsVM. The favourites tab receives the font and sticker view models and every
 * template callback unchanged.
 */
package com.ixnerex.fontly.ui.templates.projects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.staticsticker.StickerVM
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.commonandroid.utils.AnimateHeaderVisibility
import com.ixnerex.commonandroid.utils.rememberIntPreference
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import com.ixnerex.fontly.ui.projects.ProjectsGridScreen
import com.ixnerex.fontly.ui.projects.LatestProjectsVM
import com.ixnerex.fontly.ui.templates.story.CustomTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

@Composable
fun ProjectsScreen(
    onProjectClick: (ProjectWithoutStage) -> Unit = {},
    fontVM: FontsVM,
    stickerVM: StickerVM,
    changeStarredState: (item: TemplateItemUIData) -> Unit,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    onCustomTemplateSelected: (CustomTemplateDataWrapper) -> Unit = {},
    onLinkTemplateSelected: (LinkTemplateDataWrapper) -> Unit = {},
    onStoryTemplateSelected: (StoryTemplateDataWrapper) -> Unit = {},
) {
    val tabs = rememberProjectsTabs()
    // Holds a position in tabs, not a tab object, so it must stay a valid index into that list. 0
    // is the projects tab and 1 is favourites.
    var selectedIndex by rememberIntPreference(
        "projectsScreenSelectedIndex", 0, 0
    )

    val vm: LatestProjectsVM = hiltViewModel()
    val allProjects by vm.allProjects.collectAsState()

    // One grid state is shared by the header animation and both tab contents. Scrolling whichever
    // grid is showing drives the header, and switching tabs reuses the same scroll state.
    val gridState = rememberLazyGridState()

    Column(Modifier.fillMaxSize()) {
        AnimateHeaderVisibility(gridState) {
            LazyRow(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp, Alignment.CenterHorizontally
                )
            ) {
                // Selection is matched by list position via indexOf. The two tab entries are
                // distinct, so tapping FavTab stores 1 and marks only that tab as selected.
                items(tabs) { tab ->
                    RoundedTab(
                        modifier = Modifier.widthIn(min = 120.dp),
                        iconResId = tab.iconResId,
                        title = stringResource(id = tab.titleResId),
                        selected = selectedIndex == tabs.indexOf(tab)
                    ) {
                        selectedIndex = tabs.indexOf(tab)
                    }
                }
            }
        }

        // Keyed on selectedIndex, so the tab lookup is redone only when the stored index changes.
        val currentTab = remember(selectedIndex) { tabs[selectedIndex] }
        when (currentTab) {
            ProjectsTabData.ProjectsTab -> {
                // Delete is routed to the view model by project id. The grid redraws when
                // allProjects next emits.
                ProjectsGridScreen(
                    gridState,
                    allProjects,
                    onProjectClick = onProjectClick,
                    onDeleteClick = { vm.deleteProject(it.id) })
            }

            ProjectsTabData.FavTab -> {
                FavouritesTemplates(
                    gridState,
                    fontVM,
                    stickerVM,
                    changeStarredState,
                    onTemplateItemSelected, onCustomTemplateSelected, onLinkTemplateSelected, onStoryTemplateSelected
                )
            }
        }
    }
}

/**
 * The order of this list defines which tab each stored index opens, so reordering it changes what
 * a saved index selects.
 */
@Composable
private fun rememberProjectsTabs() = remember {
    listOf(
        ProjectsTabData.ProjectsTab,
        ProjectsTabData.FavTab,
    )
}
