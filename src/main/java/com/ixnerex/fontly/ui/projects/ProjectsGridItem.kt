/*
 * Renders one cell of a lazy grid of saved projects as a tall card showing the project's thumbnail
 * file, with a delete button in its bottom-right corner. The grid calls invoke with an index into
 * items; tapping the card hands that project to onProjectClick, and the button hands it to
 * onProjectDeleteClick. Thumbnails load asynchronously through Coil from a local file path.
 */
package com.ixnerex.fontly.ui.projects

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.R
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import java.io.File

/**
 * Holds the list and both callbacks so a single instance can serve every cell; the callbacks
 * receive the project itself rather than its index.
 */
class ProjectsGridItem(
    val items: List<ProjectWithoutStage>,
    val onProjectClick: (ProjectWithoutStage) -> Unit,
    val onProjectDeleteClick: (ProjectWithoutStage) -> Unit,
) {
    /**
     * The scope parameter is accepted but not used in the body; only index decides what is drawn.
     */
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Index must lie within items, otherwise the list lookup throws.
        val projectWithoutStage = items[index]
        // Keyed on both callback and project, so the same lambda instance is kept across
        // recompositions until one of them changes.
        val onClick = remember(onProjectClick, projectWithoutStage) {
            { onProjectClick(projectWithoutStage) }
        }
        Column(
            modifier = Modifier.clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
        ) {
            val context = LocalContext.current
            // A width-to-height ratio of 0.5555556 makes the card about 1.8 times as tall as it is
            // wide, and the image fills that box.
            Box(
                modifier = Modifier
                    .aspectRatio(0.5555556f)
                    .shadow(4.dp)
                    .background(MaterialTheme.colors.background)
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Cache keys follow the modify timestamp, so a changed thumbnail is loaded anew
                val request = remember(projectWithoutStage.modifyTimeStamp) {
                    // The image is requested at a 400 by 400 target size instead of the file's
                    // full size, with a crossfade as it appears.
                    ImageRequest.Builder(context)
                        .data(
                            Uri.fromFile(
                                File(projectWithoutStage.thumbPath)
                            )
                        )
                        .size(
                            Size(400, 400)
                        )
                        .crossfade(true)
                        .diskCacheKey(projectWithoutStage.modifyTimeStamp.toString())
                        .memoryCacheKey(projectWithoutStage.modifyTimeStamp.toString())
                        .build()
                }
                // Crop scales the thumbnail to cover the whole card and cuts off whatever
                // overflows.
                AsyncImage(
                    model = request,
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "mediaUrl",
                    contentScale = ContentScale.Crop
                )

                // Remembered with the same keys as the card's click lambda, so each project's
                // delete action stays stable.
                val onDeleteClick = remember(onProjectDeleteClick, projectWithoutStage) {
                    { onProjectDeleteClick(projectWithoutStage) }
                }
                // Placed last in the Box so it draws over the thumbnail.
                TemplateItemButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.BottomEnd),
                    icon = R.drawable.ic_toolbar_remove,
                    onClick = onDeleteClick,
                )
            }

        }
    }
}
