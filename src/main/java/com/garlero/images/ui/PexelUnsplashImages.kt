/*
 * Shows a searchable four-column grid of paged images from either a Pexels or an Unsplash view
 * model, both drawn by one private Images composable. Each public entry gets its view model from
 * Hilt and passes its own hint string. The Unsplash entry also passes onImageUsed, so every use of
 * an image calls trackDownloaded. Search text goes from SearchBar into vm.setNewSearchText and
 * comes back through vm.query. vm.imagesPager is collected into lazy paging items that fill the
 * grid, and a tap either reports SELECT at once or opens a per-cell dropdown tracked by one
 * remembered index.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.garlero.images.ImagesVm
import com.garlero.images.R
import com.garlero.images.pexels.PexelsVm
import com.garlero.images.unsplash.UnsplashVm
import com.ixnerex.commonandroid.ui.Black1
import com.ixnerex.commonandroid.ui.components.ImageAction
import com.ixnerex.commonandroid.ui.components.ImageActionDropDownMenu
import com.ixnerex.commonandroid.ui.components.PhotoItem

/**
 * Pexels variant: it passes no onImageUsed, so the default no-op runs and using an image triggers
 * no tracking call.
 */
@Composable
fun PexelsImages(
    onBackgroundImageAction: (ImageAction, String) -> Unit = { _, _ -> },
    showImageActionsMenu: Boolean = false
) {
    // hiltViewModel returns the same instance across recompositions for the current
    // ViewModelStoreOwner, so the pager and query survive redraws.
    val vm = hiltViewModel<PexelsVm>()
    Images(
        vm = vm,
        onBackgroundImageAction = onBackgroundImageAction,
        showImageActionsMenu = showImageActionsMenu,
        searchHint = R.string.search_pexels_hint
    )
}

/**
 * Same as PexelsImages except that image use is also reported to the view model.
 */
@Composable
fun UnsplashImages(
    onBackgroundImageAction: (ImageAction, String) -> Unit = { _, _ -> },
    showImageActionsMenu: Boolean = false,
) {
    val vm = hiltViewModel<UnsplashVm>()
    // The Unsplash tracking URL string reaches trackDownloaded before every select, copy or
    // download.
    Images(
        vm = vm,
        onBackgroundImageAction = onBackgroundImageAction,
        showImageActionsMenu = showImageActionsMenu,
        searchHint = R.string.search_unsplash_hint,
        onImageUsed = { vm.trackDownloaded(it) }
    )
}

/**
 * Shared grid body: any ImagesVm supplies the query and the pager, and onImageUsed runs before
 * each action is forwarded to onBackgroundImageAction.
 */
@Composable
private fun Images(
    vm: ImagesVm,
    onBackgroundImageAction: (ImageAction, String) -> Unit = { _, _ -> },
    showImageActionsMenu: Boolean = false,
    searchHint: Int,
    onImageUsed: (String) -> Unit = {}
) {

    // Items load on demand as indexes are read, and itemCount grows as pages arrive, so the grid
    // below extends itself while scrolling.
    val images = vm.imagesPager.collectAsLazyPagingItems()


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is controlled: typed text appears only after setNewSearchText updates
        // vm.query, which is then read back here.
        SearchBar(
            value = vm.query.value,
            onValueChange = { vm.setNewSearchText(it) },
            searchHint = searchHint
        )

        // One index is shared by all cells, so at most one menu is open at a time; UNDEFINED_POS
        // (-1) matches no cell.
        var showMenuPosition by remember { mutableStateOf(UNDEFINED_POS) }
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // images[index] may be null while its page is still loading, so each derived value
            // below handles null.
            items(images.itemCount) { index ->
                val mediaUrl by remember { derivedStateOf { images[index]?.fullUri.toString() } }
                // While the item is not loaded, the preview falls back to Uri.EMPTY.
                val previewUri by remember { derivedStateOf { images[index]?.path ?: Uri.EMPTY } }
                val trackingUrl by remember { derivedStateOf { images[index]?.downloadTrackUrl.toString() } }

                Box(
                    modifier = Modifier.fillMaxSize(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // A ratio of 0.65 makes each cell taller than wide; for example, a 90dp-wide
                    // cell is about 138dp tall.
                    PhotoItem(
                        modifier = Modifier
                            .aspectRatio(0.65f)
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                // With the menu enabled, a tap only opens this cell's dropdown;
                                // without it, the tap selects the image straight away.
                                if (showImageActionsMenu) {
                                    showMenuPosition = index
                                } else {
                                    // Tracking runs before the selection is forwarded, keeping the
                                    // same order as the menu actions below.
                                    onImageUsed(trackingUrl)
                                    onBackgroundImageAction.invoke(ImageAction.SELECT, mediaUrl)
                                }
                            },
                        uri = previewUri
                    )
                    // Only the cell whose index equals showMenuPosition expands its menu; every
                    // other cell passes false.
                    val isExpanded = showMenuPosition == index
                    // Each action reports use, forwards its ImageAction kind with the full media
                    // URL, then resets the shared index so the menu closes.
                    ImageActionDropDownMenu(
                        isExpanded = isExpanded,
                        onDismiss = { showMenuPosition = UNDEFINED_POS },
                        onSelect = {
                            onImageUsed(trackingUrl)
                            onBackgroundImageAction.invoke(ImageAction.SELECT, mediaUrl)
                            showMenuPosition = UNDEFINED_POS
                        },
                        onCopy = {
                            onImageUsed(trackingUrl)
                            onBackgroundImageAction.invoke(ImageAction.COPY, mediaUrl)
                            showMenuPosition = UNDEFINED_POS
                        },
                        onDownload = {
                            onImageUsed(trackingUrl)
                            onBackgroundImageAction.invoke(ImageAction.DOWNLOAD, mediaUrl)
                            showMenuPosition = UNDEFINED_POS
                        },
                    )
                }
            }
        }
    }
}

// Position value meaning that no image's action menu is open
const val UNDEFINED_POS = -1

/**
 * Stateless search field: the caller owns the text, a close icon clears it, and the keyboard's
 * Search key only hides the keyboard.
 */
@Composable
fun SearchBar(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    searchHint: Int
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // The placeholder below builds the same style inline, so a change here must also be made there
    // to keep them alike.
    val searchStyle = MaterialTheme.typography.h6.copy(fontSize = 17.sp, fontWeight = FontWeight.Medium)

    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .focusRequester(focusRequester),
        shape = RoundedCornerShape(6.dp),
        textStyle = searchStyle,
        placeholder = {
            Text(
                text = stringResource(id = searchHint),
                style = MaterialTheme.typography.h6.copy(fontSize = 17.sp, fontWeight = FontWeight.Medium)
            )
        },
        colors = TextFieldDefaults.textFieldColors(
            textColor = Black1,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = Black1
        ),
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        trailingIcon = {
            if (value.text.isNotEmpty()) {
                // The clear icon shows only when there is text. Clicking it sends an empty
                // TextFieldValue; the click lambda is remembered with onValueChange as its key, so
                // it is rebuilt when the callback changes.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "",
                    tint = Black1,
                    modifier = Modifier
                        .padding(start = 19.dp, end = 19.dp)
                        .clickable(onClick = remember(
                            onValueChange
                        ) { { onValueChange(TextFieldValue()) } })
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = remember(keyboard) { { keyboard?.hide() } }),
        singleLine = true
    )
}
