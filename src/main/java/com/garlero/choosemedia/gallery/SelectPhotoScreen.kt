/*
 * A Compose media picker that asks for media read permissions and, once they are granted, shows a
 * four-column grid of device media fed by GalleryVM flows, with an optional folder dropdown as its
 * first row. Grid taps go to onPhotoClick. The floating button opens a system picker for one or
 * many items, and its results go to onExternalMediaReady after their MIME type is mapped to a
 * PhotoModelType. On entry the screen calls fetchFolders(modes) and then follows lastScroll, and
 * it saves the grid position back to the view model when the grid leaves composition. Small
 * helpers format durations and choose folder icons by matching substrings of the folder name.
 */
package com.garlero.choosemedia.gallery

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.Whatsapp
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.commonandroid.compose.animatePlacement
import com.ixnerex.commonandroid.utils.containsIgnoreCase
import java.util.Locale

/**
 * Shows either the permission notice or the media grid, and always shows the floating picker
 * button on top. Every recomposition copies the current permission result into permissionsGranted,
 * so a caller that passes its own state can react to the grant. The view model is created only in
 * the granted branch, so no media query runs before access exists.
 */
@OptIn(
    ExperimentalPermissionsApi::class
)
@Composable
fun SelectPhotoScreenExt(
    onPhotoClick: (Uri, PhotoModelType) -> Unit,
    onExternalMediaReady: (Uri, PhotoModelType) -> Unit = { u, t -> onPhotoClick(u, t) },
    overlay: @Composable ((Uri) -> Unit) = {},
    filter: (Uri) -> Boolean = { true },
    itemFraction: Float = 0.65f,
    itemPadding: Dp = 10.dp,
    collapsed: Boolean = false,
    modes: List<SelectGalleryMediaMode> = listOf(SelectGalleryMediaMode.IMAGE),
    permissionsGranted: MutableState<Boolean> = remember {
        mutableStateOf(false) // Initialize permissionsGranted to false
    },
    multiSelect: Boolean = false,
    hideFolderHeader: Boolean = false,
) {
    // The permission set depends on the API level. On API 32 and lower the screen needs only
    // READ_EXTERNAL_STORAGE. On API 33 and higher it needs both READ_MEDIA_IMAGES and
    // READ_MEDIA_VIDEO, and allPermissionsGranted stays false until both are granted.
    val permissionsState = rememberMultiplePermissionsState(

        permissions = if (Build.VERSION.SDK_INT <= 32) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }

    )

    val allPermissionsGranted = permissionsState.allPermissionsGranted

    // This assignment runs during composition, so the caller's state is always in step with the
    // latest permission check.
    permissionsGranted.value = allPermissionsGranted

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        when {
            allPermissionsGranted.not() -> {
                // Without the media permissions, show a notice and ask for them
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(text = "Permission Not Granted")

                        // If the user has denied the permission but the rationale can be shown,
                        // then gently explain why the app requires this permission

                        if (permissionsState.shouldShowRationale) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Button(onClick = {
                                permissionsState.launchMultiplePermissionRequest()
                            }) {
                                Text("Request permissions")
                            }
                        }
                    }
                }
                // This runs when the denied branch enters composition and asks for the permissions
                // without any tap. Because this branch exists only while the flag is false, the
                // key never changes inside it. Later requests come only from the rationale button
                // above.
                LaunchedEffect(allPermissionsGranted) {
                    permissionsState.launchMultiplePermissionRequest()
                }
            }

            else -> {
                // hiltViewModel scopes the view model to the current navigation entry or owner, so
                // the images, folders and scroll state survive recompositions of this branch.
                val vm = hiltViewModel<GalleryVM>()
                // Both lists start empty, and the grid below stays hidden until the view model
                // emits a non-empty image list.
                val images by vm.images.collectAsState(initial = emptyList())
                val folders by vm.folders.collectAsState(initial = emptyList())
                val selectedFolder by vm.selectedFolder.collectAsState()
                val coroutineScope = rememberCoroutineScope()
                val gridState = rememberLazyGridState()



                // The Unit key means onDispose runs only when this branch leaves composition. At
                // that point the first visible index is stored, and lastScroll can later replay
                // it.
                DisposableEffect(key1 = Unit, effect = {
                    onDispose {
                        vm.saveScrollIndex(gridState.firstVisibleItemIndex)
                    }
                })

                // Folders are fetched first, and then lastScroll is collected for as long as the
                // branch is shown. collect suspends, so nothing placed after it in this block
                // would run. Each emitted index jumps the grid there without animation.
                LaunchedEffect(key1 = Unit) {
                    vm.fetchFolders(modes)
                    vm.lastScroll.collect() {
                        gridState.scrollToItem(it)
                    }
                }


                // Nothing is drawn while images is empty. The folder header is also hidden in that
                // case, because it lives inside the grid.
                if (images.isNotEmpty()) {
                    // The bottom padding of 96dp is larger than the floating button's 56dp height
                    // plus its 24dp margin, so the last row can scroll clear of the button.
                    LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier
                        .fillMaxSize(1f), state = gridState,
                        contentPadding = PaddingValues(start = 2.dp, end = 2.dp, bottom = 96.dp),
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                        horizontalArrangement = Arrangement.spacedBy(1.dp)
                    ) {
                        if (!hideFolderHeader) {
                            // The header takes a whole row through maxLineSpan and has a fixed
                            // key. When it is shown it sits at index 0, so saved scroll indices
                            // count it as one item.
                            item(
                                key = "testtext",
                                span = { GridItemSpan(maxLineSpan) }
                            ) {

                                FolderDropDown(
                                    selectedFolder = selectedFolder,
                                    folders = folders
                                ) {
                                    vm.setFolderName(it)
                                }
                            }
                        }

                        // Lazy grid keys must be unique, so two entries with the same fullUri in
                        // images would make the grid throw.
                        items(images, key = { it.fullUri }) {
                            SelectPhotoScreenItem(it, filter, itemFraction, itemPadding, gridState, onPhotoClick, overlay)
                        }

                    }
                }

            }
        }


        // The picker callbacks are registered once, and this wrapper lets them call the newest
        // onExternalMediaReady the caller passed.
        val currentOnExternalMediaReady by rememberUpdatedState(newValue = onExternalMediaReady)
        val context = LocalContext.current
        // multiSelect picks the contract. In both cases the contract receives the current modes
        // through a lambda.
        val launcher = if (multiSelect) {
            rememberLauncherForActivityResult(contract = OpenMultiplePhotosVideos {
                modes
            }) { uris ->
                uris.forEach {
                    // The MIME type decides the reported type, and IMAGE is the fallback. For
                    // example, "video/mp4" gives VIDEO, "image/gif" gives GIF, and an unknown type
                    // such as "application/pdf" maps to null and so becomes IMAGE.
                    val type = context.contentResolver.getType(it)?.toPhotoModelType()
                        ?: PhotoModelType.IMAGE
                    currentOnExternalMediaReady(it, type)
                }
            }
        } else {
            rememberLauncherForActivityResult(contract = OpenPhotoVideo {
                modes
            }) { uri ->
                if (uri != null) {
                    // A null uri is ignored, so cancelling the picker reports nothing.
                    val type =
                        context.contentResolver.getType(uri)?.toPhotoModelType()
                            ?: PhotoModelType.IMAGE
                    currentOnExternalMediaReady(uri, type)
                }
            }
        }


        // When collapsed is true the button shrinks to its icon and moves to the bottom-start
        // corner. Otherwise it shows its label at the bottom centre, and animatePlacement animates
        // the move between these two positions.
        ExtendedFloatingActionButton(
            text = { Text("Media") },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_photo),
                    contentDescription = null
                )
            },
            onClick = {
                launcher.launch("ignored")
            },
            modifier = Modifier
                .padding(24.dp)
                .animatePlacement()
                .align(
                    if (collapsed) Alignment.BottomStart else
                        Alignment.BottomCenter
                )
                .height(56.dp),
            expanded = collapsed.not(),
            shape = CircleShape,
            containerColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Draws the current folder as a bordered, clickable row. Tapping the row toggles the menu.
 * Choosing an entry reports that folder and closes the menu, and dismissing the menu only closes
 * it. The menu lists every folder, including the one already selected.
 */
@Composable
private fun FolderDropDown(
    selectedFolder: String,
    folders: List<String>,
    onFolderSelected: (String) -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        var isOpen by remember { mutableStateOf(false) }
        // The row is clipped and bordered before it is made clickable, so the ripple stays inside
        // the rounded shape. The inner padding comes after clickable, so the touch area includes
        // that padding.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, MaterialTheme.colors.onBackground, RoundedCornerShape(8.dp))
                .clickable { isOpen = !isOpen }
                .padding(8.dp)
        ) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = getIconPainter(selectedFolder), contentDescription = "Icon"
                , modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = selectedFolder, style = MaterialTheme.typography.h6)
            Spacer(modifier = Modifier.width(12.dp))
            Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "Spinner indicator")
        }
        DropdownMenu(expanded = isOpen, onDismissRequest = { isOpen = false }) {
            folders.forEach { folder ->
                DropdownMenuItem(onClick = {
                    onFolderSelected(folder)
                    isOpen = false
                }) {
                    DropDownFolderItem(title = folder)
                }
            }
        }
    }
}

@Composable
fun DropDownFolderItem(title: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = getIconPainter(title), contentDescription = "folder icon"
            , modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = title)
    }

}

@PreviewPixel
@Composable
fun DropDownPreview() {
    Surface {
        FolderDropDown(
            selectedFolder = "demo folder",
            folders = listOf("abc", "movies folder", "whatever you took on team trip"),
            onFolderSelected = {})
    }
}

@PreviewPixel
@Composable
fun SelectPhotoScreenPreview() {
    Surface {
        SelectPhotoScreenExt({ uri, type -> }, { uri, type -> })
    }
}

/**
 * Treats duration as seconds and drops whole hours. For example, 3725 gives 3725 % 3600 / 60 = 2
 * minutes and 3725 % 60 = 5 seconds, which formats as " 2:05". The %2d pattern pads single-digit
 * minutes with a space.
 */
internal fun formatDuration(duration: Long): String {
    val str = String.format(
        "%2d:%02d",
        duration % 3600 / 60,
        duration % 60
    )
    return str
}

/**
 * Map mime type to photo model type
 */
private fun String.toPhotoModelType(): PhotoModelType? {
    // The order of checks matters. GIF needs an exact, case-insensitive match, so "IMAGE/GIF" is
    // also GIF. "video" is tested before "image", so any type containing "video" is VIDEO.
    // "image/webp" gives IMAGE, and "audio/mpeg" gives null.
    return if (this.lowercase(Locale.ROOT) == "image/gif")
        PhotoModelType.GIF
    else if (this.containsIgnoreCase("video"))
        PhotoModelType.VIDEO
    else if (this.containsIgnoreCase("image"))
        PhotoModelType.IMAGE
    else
        null
}

/**
 * The first matching branch wins, so order decides ties. "Camera Videos" gets the camera icon
 * rather than the movie icon, and "Snapseed" matches "snap". Only the exact name "x" gets the
 * twitter icon, so "Xbox" falls through to the later checks and ends on the plain folder icon.
 */
@Composable
private fun getIconPainter(s: String): Painter =
    when {
        s.containsIgnoreCase("camera") || s.containsIgnoreCase("dcim") ->
            rememberVectorPainter(image = Icons.Outlined.CameraAlt)

        s.containsIgnoreCase("download") -> rememberVectorPainter(image = Icons.Outlined.Download)

        s.containsIgnoreCase("whatsapp") -> rememberVectorPainter(image = Icons.Outlined.Whatsapp)

        s.containsIgnoreCase("document") -> rememberVectorPainter(image = Icons.Outlined.InsertDriveFile)
        s.containsIgnoreCase("photoshop") -> painterResource(id = R.drawable.ic_photoshop)
        s.containsIgnoreCase("threads") -> painterResource(id = R.drawable.ic_threads)
        s.containsIgnoreCase("instagram") -> painterResource(id = R.drawable.ic_instagram)
        s.containsIgnoreCase("telegram") -> painterResource(id = R.drawable.ic_telegram_mono)
        s.containsIgnoreCase("twitter") || s.equals(
            "x",
            ignoreCase = true
        ) -> painterResource(id = R.drawable.ic_twitter)

        s.containsIgnoreCase("slack") -> painterResource(id = R.drawable.ic_slack)
        s.containsIgnoreCase("snap") -> painterResource(id = R.drawable.ic_snapchat_mono)
        s.containsIgnoreCase("tiktok") -> painterResource(id = R.drawable.ic_tiktok)
        s.containsIgnoreCase("facebook") -> painterResource(id = R.drawable.ic_facebook_mono)
        s.containsIgnoreCase("wechat") -> painterResource(id = R.drawable.ic_wechat_mono)
        s.containsIgnoreCase("viber") -> painterResource(id = R.drawable.ic_viber)
        s.containsIgnoreCase("movie") || s.containsIgnoreCase("video") ->
            rememberVectorPainter(image = Icons.Outlined.Movie)

        s.containsIgnoreCase("picture") || s.containsIgnoreCase("image") || s.containsIgnoreCase("screenshot") ->
            rememberVectorPainter(image = Icons.Outlined.Image)
        else -> rememberVectorPainter(image = Icons.Outlined.Folder)
    }
