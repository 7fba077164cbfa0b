/*
 * Builds a vertically scrolling list of titled rows of background thumbnails. Rows from the
 * caller's category map come first, then the categories emitted by the Hilt view model's
 * backgrounds flow. Each row is a horizontal list of images loaded with Coil. A tap either selects
 * the image at once or opens that image's select/copy/download menu. The chosen action goes up to
 * the caller with the image URL and a locked flag that only view-model categories can set.
 */
package com.ixnerex.backgrounds.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.ixnerex.backgrounds.R
import com.ixnerex.backgrounds.core.BackgroundCategoryEntity
import com.ixnerex.commonandroid.ui.components.ImageAction
import com.ixnerex.commonandroid.ui.components.ImageActionDropDownMenu
import com.ixnerex.commonandroid.ui.dark2

// Position value meaning no image actions menu is open
const val UNDEFINED_POS = -1

/**
 * Each map entry's key is used both as the lazy item key and as a string resource id for the row
 * title. Each map value is the list of image URLs for that row.
 */
@Composable
fun BackGroundImages(
    onBackgroundImageAction: (ImageAction, mediaUrl: String, open: Boolean) -> Unit = { _, _, _ -> },
    showImageActionsMenu: Boolean = false,
    isUserPremium: Boolean = false,
    isFreeVersion: Boolean = false,
    showBuyNowOnAddingPremiumContent: Boolean = false,
    onGoToBuyNow: () -> Unit = {},
    categories: Map<Int, List<String>> = emptyMap(),
    showPremiumIcon: Boolean = true,
) {
    val model: BackgroundVm = hiltViewModel()
    // Starts from an empty list, so until the flow emits, only the caller's category rows are
    // shown.
    val backgroundsImgs by model.backgrounds.collectAsState(initial = listOf())
    LazyColumn {
        for ((k, v) in categories) {
            // Keying by the resource id keeps a row's remembered state, such as its open menu,
            // with its category if the map changes order.
            item(
                key = k.toString()
            ) {
                TitledBackgroundsRow(
                    title = stringResource(id = k)
                ) {
                    // These rows always report open as false, whatever the premium settings.
                    CategoryRowContent(v, showImageActionsMenu, onBackgroundImageAction)
                }
            }
        }
        items(backgroundsImgs.size) { pos ->
            val item = backgroundsImgs[pos]
            // Only these rows pass premium data to the title, so only they can show the premium
            // icon.
            TitledBackgroundsRow(
                title = item.title,
                isPremium = item.premium,
                isFreeVersion = isFreeVersion,
                showPremiumIcon = showPremiumIcon
            ) {
                BackgroundsRowContent(
                    item,
                    showImageActionsMenu,
                    isUserPremium,
                    showBuyNowOnAddingPremiumContent,
                    isFreeVersion,
                    onBackgroundImageAction,
                    onGoToBuyNow,
                )
            }
        }
    }
}

/**
 * The images of a category of the list. A non-premium user who picks an image of a premium
 * category goes to the paywall when showBuyNowOnAddingPremiumContent is set; the free version has
 * no locked content.
 */
@Composable
private fun BackgroundsRowContent(
    item: BackgroundCategoryEntity,
    showImageActionsMenu: Boolean,
    isUserPremium: Boolean,
    showBuyNowOnAddingPremiumContent: Boolean,
    isFreeVersion: Boolean,
    onBackgroundImageAction: (ImageAction, mediaUrl: String, open: Boolean) -> Unit,
    onGoToBuyNow: () -> Unit,
) {
    // Example: a premium category seen by a non-premium user in the paid version is locked. The
    // same category in the free version is never locked, and a premium user never sees it locked
    // either.
    val locked = item.premium && !isUserPremium && !isFreeVersion
    // A locked pick with the buy-now flag set drops the action and opens the paywall instead. Any
    // other pick passes the action on with locked as the open argument.
    BackgroundImagesRow(item.images, showImageActionsMenu) { action, url ->
        if (locked && showBuyNowOnAddingPremiumContent) onGoToBuyNow() else onBackgroundImageAction(action, url, locked)
    }
}

/** The images of a row given by the caller; they are never locked. */
@Composable
private fun CategoryRowContent(
    images: List<String>,
    showImageActionsMenu: Boolean,
    onBackgroundImageAction: (ImageAction, mediaUrl: String, open: Boolean) -> Unit,
) {
    // Fixes open to false, because caller-given rows carry no premium flag.
    BackgroundImagesRow(images, showImageActionsMenu) { action, url -> onBackgroundImageAction(action, url, false) }
}

@Composable
fun BackgroundImagesRow(
    images: List<String>,
    showImageActionsMenu: Boolean = false,
    onBackgroundImageAction: (ImageAction, url: String) -> Unit = { _, _ -> },
) {
    // Holds the index of the one image in this row whose menu is open. The state is remembered per
    // row, so rows track their menus independently.
    var showMenuPosition by remember {
        mutableStateOf(
            UNDEFINED_POS
        )
    }
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are addressed by index. The menu index therefore refers to a position, not to a
        // URL.
        items(images.size) { pos ->
            val mediaUrl = images[pos]
            Box {
                BackgroundImageItem(
                    modifier = Modifier.size(80.dp, 142.dp),
                    mediaUrl = mediaUrl,
                ) { url ->
                    // With the actions menu enabled a click opens the menu instead of selecting
                    if (showImageActionsMenu) {
                        // Only records the position. The dropdown below expands because its
                        // comparison against pos becomes true on the next recomposition.
                        showMenuPosition = pos
                    } else {
                        onBackgroundImageAction(ImageAction.SELECT, url)
                    }
                }
                // Each menu choice first forwards its action with this item's URL and then resets
                // the position, so the menu closes after any choice. Dismissing it resets the
                // position without any action.
                ImageActionDropDownMenu(
                    showMenuPosition == pos,
                    { showMenuPosition = UNDEFINED_POS },
                    onImageSelected = {
                        onBackgroundImageAction(
                            ImageAction.SELECT,
                            mediaUrl
                        )
                        showMenuPosition = UNDEFINED_POS
                    },
                    onImageCopied = {
                        onBackgroundImageAction(
                            ImageAction.COPY,
                            mediaUrl
                        )
                        showMenuPosition = UNDEFINED_POS
                    },
                    onImageDownloaded = {
                        onBackgroundImageAction(
                            ImageAction.DOWNLOAD,
                            mediaUrl
                        )
                        showMenuPosition = UNDEFINED_POS
                    }
                )
            }
        }
    }
}

@Composable
fun BackgroundImageItem(
    modifier: Modifier = Modifier,
    mediaUrl: String = "",
    onClick: (String) -> Unit = {},
) {
    // The background and border are drawn inside the rounded clip, so the translucent fill shows
    // rounded corners under the 1dp outline.
    Box(
        modifier
            .clickable { onClick(mediaUrl) }
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Color(0x4DFFFFFF), RoundedCornerShape(8.dp))
            .background(dark2.copy(alpha = .2f))
    ) {
        val context = LocalContext.current
        // Coil loads the URL asynchronously and crossfades it in once loaded. Scale.FIT sets how
        // the image is decoded, and ContentScale.Crop below then fills the whole 80x142dp box.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = mediaUrl)
                .scale(Scale.FIT)
                .crossfade(true)
                .build()
        )
        Image(
            painter = painter,
            contentDescription = "mediaUrl",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun TitledBackgroundsRow(
    title: String = "",
    isPremium: Boolean = false,
    isFreeVersion: Boolean = false,
    showPremiumIcon: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    // The layout gives 16dp above the title and 8dp between the title and the content.
    Column {
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.h6
            )
            // The icon needs all three conditions. This matches the lock rule in
            // BackgroundsRowContent, where the free version never locks a category.
            if (showPremiumIcon && isPremium && !isFreeVersion) {
                Spacer(Modifier.width(5.dp))
                Image(
                    painterResource(R.drawable.ic_template_font_premium),
                    "btn premium",
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The content lambda is composed below the title, so the image row sits in the same column
        // as its heading.
        content()
    }
}
