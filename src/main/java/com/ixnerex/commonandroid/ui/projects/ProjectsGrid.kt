/*
 * Shows a caller's items as a two-column lazy grid of cards, each with a square thumbnail, a
 * one-line title and an action menu, optionally followed by a create tile. ProjectsGrid holds the
 * UI state (which card's menu is open, whether the rename dialog shows, and which item it targets)
 * and hands callbacks down to ProjectItem. Item data is read only through the caller's getter
 * lambdas, and getId doubles as the grid key, so ids must be unique and must not equal "create".
 * Thumbnails load from local file paths through Coil.
 */
package com.ixnerex.commonandroid.ui.projects

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.ixnerex.commonandroid.compose.PreviewPixel
import java.io.File

/**
 * Marks that no card's menu is open; grid indices start at 0, so -1 never matches a card.
 */
const val UNDEFINED_POS = -1

/**
 * Default thumbnail slot for ProjectsGrid; it fills its parent and crops the image to cover it.
 */
@Composable
fun <T> ProjectGridDefaultContentItem(
    item: T,
    getThumbPath: (T) -> String,
    getModifyTimeStamp: (T) -> Long?,
) {
    // A null timestamp becomes 0, so items without one share the key "path:0" and reuse whatever
    // is cached for that path.
    val modifyTimeStamp = getModifyTimeStamp(item) ?: 0L
    val thumbPath = getThumbPath(item)
    val context = LocalContext.current
    // The request is rebuilt when the path or the timestamp changes. Both cache keys combine the
    // path and the timestamp, so a newer timestamp skips cached bitmaps and reloads the
    // file.
    val imageRequest = remember(thumbPath, modifyTimeStamp) {
        // The path is wrapped as a file URI; Scale.FILL together with ContentScale.Crop fills the
        // square box and trims whatever overflows.
        ImageRequest.Builder(context)
            .data(Uri.fromFile(File(thumbPath)))
            .scale(Scale.FILL)
            .crossfade(true)
            .diskCacheKey("$thumbPath:$modifyTimeStamp")
            .memoryCacheKey("$thumbPath:$modifyTimeStamp")
            .build()
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = "mediaUrl",
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun <T>ProjectsGrid(
    modifier: Modifier = Modifier,
    list: List<T>,
    onClick: (T) -> Unit,
    onCreateClick: () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(10.dp),
    showCreateItem: Boolean = false,
    onRename: (String, String) -> Unit = { _, _ -> },
    onDelete: (String) -> Unit = {},
    getId: (T) -> String,
    getTitle: (T) -> String,
    getThumbPath: (T) -> String,
    getModifyTimeStamp: (T) -> Long?,
    header: @Composable () -> Unit = {},
    itemContent: @Composable (T) -> Unit = { ProjectGridDefaultContentItem(it, getThumbPath, getModifyTimeStamp) },
    itemFooter: @Composable (T) -> Unit = { }
) {
    // Holds the index of the card whose dropdown is open; because every card compares against this
    // single value, at most one menu is open at a time.
    var showMenuPosition by remember {
        mutableIntStateOf(UNDEFINED_POS)
    }
    var showRenameDialog by remember {
        mutableStateOf(false)
    }
    // The item the rename dialog acts on. It is set before the dialog opens and is never cleared,
    // so each new rename simply overwrites it.
    var targetProject by remember {
        mutableStateOf<T?>(null)
    }

    Box(
        modifier = modifier
    ) {
        val gridState = rememberLazyGridState()
        // derivedStateOf lets the create tile read the visible items as state, so it recomposes
        // only when that list changes rather than on every scroll layout.
        val visibleItemsInfo by remember {
            derivedStateOf {
                gridState.layoutInfo.visibleItemsInfo
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize(),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Cards are keyed by getId; the index taken from indexOf is what the open-menu state
            // compares against.
            items(
                list,
                key = { getId(it) }
            ) { project ->
                val index = list.indexOf(project)
                // onMoreClick stores this card's index so showMenu turns true only here, and
                // onMenuDismiss resets it to UNDEFINED_POS. The header slot is passed as the
                // placeholder, drawn beneath every card's thumbnail.
                ProjectItem(
                    modifyTimeStamp = getModifyTimeStamp(project),
                    thumbPath = getThumbPath(project),
                    title = getTitle(project),
                    placeholder = header,
                    onClick = { onClick(project) },
                    onMoreClick = { showMenuPosition = index },
                    onRename = {
                        targetProject = project
                        showRenameDialog = true
                    },
                    onDelete = { onDelete(getId(project)) },
                    onMenuDismiss = { showMenuPosition = UNDEFINED_POS },
                    showMenu = showMenuPosition == index,
                    menuContent = { itemFooter(project) },
                    thumbnail = { itemContent(project) }
                )
            }
             // The create tile comes after all items under the fixed key "create" and receives the
             // visible-items state.
             if (showCreateItem) {
                 item(key = "create") {
                     CreateItemContent(
                         visibleItemsInfo = visibleItemsInfo,
                         onCreate = onCreateClick
                     )
                 }
            }
        }
        // Confirm calls onRename with the target's id and the new name, then hides the dialog;
        // with no target set, the dialog opens with an empty default and confirm only closes it.
        if (showRenameDialog) {
            RenameDialog(
                defValue = targetProject?.let { getTitle(it) } ?: "",
                onDismiss = { showRenameDialog = false },
                onConfirm = { name ->
                    targetProject?.let { onRename(getId(it), name) }
                    showRenameDialog = false
                }
            )

        }
    }
}

/**
 * Draws one card: a rounded clickable column with a square image box, a title row with a menu
 * button, and a dropdown whose rename and delete actions each run the caller's callback and then
 * close the menu. Its default thumbnail keys the request and both cache keys on the timestamp
 * alone, so 1700000000 becomes the key "1700000000" and a null becomes "null". A path change with
 * an unchanged timestamp keeps the old request. ProjectsGrid always passes its own thumbnail, so
 * this default applies only to other callers.
 */
@Composable
private fun ProjectItem(
    modifier: Modifier = Modifier,
    modifyTimeStamp: Long? = null,
    thumbPath: String = "",
    title: String = "",
    placeholder: @Composable () -> Unit = {},
    onClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onMenuDismiss: () -> Unit = { },
    showMenu: Boolean = false,
    menuContent: @Composable () -> Unit = { },
    thumbnail: @Composable () -> Unit = {
        val context = LocalContext.current
        val imageRequest = remember(modifyTimeStamp) {
            ImageRequest.Builder(context)
                .data(Uri.fromFile(File(thumbPath)))
                .scale(Scale.FILL)
                .crossfade(true)
                .diskCacheKey(modifyTimeStamp.toString())
                .memoryCacheKey(modifyTimeStamp.toString())
                .build()
        }

        AsyncImage(
            model = imageRequest,
            contentDescription = "mediaUrl",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
) {

    // Clipping before clickable keeps the ripple inside the rounded corners, and the background is
    // painted within the same clip.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.surface)

            .padding(horizontal = 8.dp)
            .padding(top = 8.dp)
    ) {
        // aspectRatio(1f) on full width makes the box square; the placeholder is drawn first so
        // the thumbnail covers it once loaded.
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
        ) {
            placeholder()
            thumbnail()
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // Tapping here opens this card's menu through onMoreClick.
            IconButton(
                onClick = onMoreClick
            ) {
            }
        }

        // additionalMenuItems receives the caller's itemFooter content, shown beside rename and
        // delete.
        ProjectActionDropDownMenu(
            expanded = showMenu,
            onDismissRequest = onMenuDismiss,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface),
            onRename = {
                onRename()
                onMenuDismiss()
            },
            onDelete = {
                onDelete()
                onMenuDismiss()
            },
            additionalMenuItems = menuContent

        )
    }
}

@PreviewPixel
@Composable
private fun ItemPreview() {
    Surface {
    }
}
