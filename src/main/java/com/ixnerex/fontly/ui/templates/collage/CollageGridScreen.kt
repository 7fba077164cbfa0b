/*
 * Renders the view model's collage templates as a lazy vertical grid of template cards. The list
 * is collected as Compose state, so the grid recomposes whenever the view model publishes a new
 * list. Each card forwards a tap to onStorySelected and sends favorite toggles back to the view
 * model.
 */
package com.ixnerex.fontly.ui.templates.collage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.commonandroid.utils.rememberGridCell
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM
import com.ixnerex.fontly.ui.templates.templateitems.TemplateItem

@Composable
fun CollagesGrid(
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    vm: TemplatesGridVM,
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {},
) {
    val collages by vm.collages.collectAsState()
    val numColumns = rememberGridCell(2)

    // Cells are spaced 16dp apart with 16dp edges, but the bottom inset is 120dp so the last row
    // can scroll well past the grid's end.
    LazyVerticalGrid(
        modifier = modifier,
        state = state,
        columns = numColumns,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 120.dp,
        )
    ) {
        // No key is given, so cells are tracked by position; the toggle call passes the item's
        // current starred flag alongside its id.
        items(collages) { item ->
            TemplateItem(
                imageData = item.image,
                isFavorite = item.isStarred,
                onClick = { onStorySelected(item) },
                onFavoriteClick = { vm.toggleStarred(item.id, item.isStarred) }
            )
        }
    }
}
