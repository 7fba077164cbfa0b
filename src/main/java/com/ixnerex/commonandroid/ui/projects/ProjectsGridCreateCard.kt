/*
 * Draws the grid's "create new" card, a rounded, clickable column with an add icon and a localized
 * label that calls onCreateClick when tapped. To line up with its neighbours, the card copies the
 * pixel height of the first visible grid item, converted to dp with the current density. With too
 * few visible items, it falls back to a fixed aspect ratio. Because visibleItemsInfo is a State
 * read during composition, the card recomposes whenever the visible items change.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ProjectsGridCreateCard(
    private val visibleItemsInfo: State<List<LazyGridItemInfo>>,
    private val onCreateClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        val density = LocalDensity.current
        
        // Get height from first visible item
        val cardHeight = if (visibleItemsInfo.value.size > 1) {
            // Reached only when more than one item is visible. Example: a first item 480 px tall
            // at density 2.0 gives a card height of 240.dp.
            visibleItemsInfo.value.getOrNull(0)?.let { firstItem ->
                density.run { firstItem.size.height.toDp() }
            } ?: Dp.Unspecified
        } else {
            Dp.Unspecified
        }

        // Clip comes before background and clickable, so both the surface fill and the press
        // indication are cut to the 16.dp rounded corners.
        val modifier = Modifier
            .fillMaxWidth()
            .let {
                // Example of the fallback: aspectRatio(0.8f) is width over height, so a 200.dp
                // wide card becomes 250.dp tall.
                if (cardHeight != Dp.Unspecified) {
                    it.height(cardHeight)
                } else {
                    it.aspectRatio(0.8f) // Fallback to aspect ratio if no item height is known
                }
            }
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onCreateClick)

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = com.garlero.resources.R.drawable.ic_add_1),
                contentDescription = "add icon",
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = com.ixnerex.localize.R.string.common_create_new),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
