/*
 * Draws the bookmark toggle icon for the pick-color dialog from a boolean State. The image, its
 * accessibility label and its tint switch together between the bookmarked and unbookmarked looks.
 */
package com.garlero.colorlist

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdded
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PickColorDialogBookmarkIcon(
    private val isBookmarked: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Icon(
            modifier = Modifier.size(42.dp),
            imageVector = if (isBookmarked.value) Icons.Default.BookmarkAdded else Icons.Default.BookmarkBorder,
            contentDescription = if (isBookmarked.value) "Remove bookmark" else "Add bookmark",
            tint = if (isBookmarked.value) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        )
    }
}
