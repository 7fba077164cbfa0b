/*
 * Shows the stickers of one category in a three-column grid, lets the user tint them, and reports
 * the chosen sticker through callbacks. StaticStickerList collects the sticker list and the
 * category from a Hilt-provided StickerVM into Compose state. The tint lives in one ColorState: it
 * is loaded from the view model, written back on every change, and shared with ChooseColorsButton
 * and ChooseColorsPanel, which show it and open the editor. A tap on a cell either picks the
 * sticker at once or, when showActionsMenu is set, opens a dropdown for that cell, and every
 * action records usage before calling back. ConfigSystemUiEffect makes the system bars transparent
 * while the screen is composed and restores them when it leaves.
 */
package com.garlero.staticsticker.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.draw.clip
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlero.colorlist.ColorListContainer
import com.garlero.colorlist.ColorState
import com.garlero.colorlist.rememberColorState
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.ElementColorModel
import com.garlero.staticsticker.StickerVM
import com.garlero.staticsticker.core.entity.StickerEntity
import com.ixnerex.commonandroid.ui.components.BottomPanel
import com.ixnerex.commonandroid.ui.components.GridLoadingShimmer
import com.ixnerex.commonandroid.ui.components.ImageActionDropDownMenu
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.commonandroid.ui.dark5
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

/**
 * Callbacks receive the entity as it is displayed, so when a tint is set they get a copy carrying
 * the tint's ElementColorModel rather than the stored sticker.
 */
@Composable
fun StaticStickerList(
    categoryId: Int,
    showActionsMenu: Boolean = false,
    onStickerSelected: (StickerEntity) -> Unit = {},
    onStickerDownload: (StickerEntity) -> Unit = {},
    onStickerCopy: (StickerEntity) -> Unit = {},
    onClose: () -> Unit = {}
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so it and its flows
    // outlive recompositions of this function.
    val vm = hiltViewModel<StickerVM>()
    // Starting from an empty list matters because the grid below treats any empty list as loading
    // and shows the shimmer, whether the data has not arrived or the category really has no
    // stickers.
    val stickers by vm
        .getStickersForCategory(categoryId)
        .collectAsState(initial = listOf())
    // Stays null until the first emission, so the title falls back to an empty string and the star
    // to inactive.
    val stickerCategory by vm
        .getStickerCategoryById(categoryId)
        .collectAsState(null)
    // derivedStateOf reads the delegated category state, so only readers of isFav recompose when
    // the starred flag actually changes.
    val isFav by remember { derivedStateOf { stickerCategory?.isStarred ?: false } }

    // Starts with no color, so the grid renders untinted until the saved tint is loaded below.
    val tintColorState = rememberColorState(color = GradientColor.noColor)

    // Called on every composition of the screen, so the bars stay transparent for as long as it is
    // shown.
    ConfigSystemUiEffect()

    // snapshotFlow emits the current color when collection starts and then each later change; the
    // starting value is skipped, so every tint the panel sets (and the one loaded below) is
    // written back for this category.
    LaunchedEffect(key1 = Unit) {
        snapshotFlow { tintColorState.color }
            .drop(1)
            .onEach { color -> vm.setCachedTintColor(color, categoryId) }
            .collect()
    }
    // Runs once when the screen enters composition and suspends until getTintForCategory returns,
    // then assigns the result, which the collector above sees as a change.
    LaunchedEffect(Unit) {
        tintColorState.color = vm.getTintForCategory(categoryId)
    }

    // Index of the cell whose dropdown is open; UNDEFINED_POS matches no index, so every menu is
    // closed. For example, tapping cell 4 sets 4, and only that cell's menu gets expanded = true.
    var showMenuPosition by remember { mutableIntStateOf(UNDEFINED_POS) }
    // The panel and the round button use opposite conditions on this flag, so once their
    // animations settle only one of them is visible.
    var showColorsPanel by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                modifier = Modifier.statusBarsPadding(),
                text = stickerCategory?.title ?: "",
                icon = Icons.Filled.ArrowBack,
                contentColor = Color.White,
                onClose = onClose,
            ) {
                // Passes the negation of the current flag; the icon changes only when the category
                // flow emits the updated entity.
                Icon(
                    painterResource(
                        if (isFav) com.ixnerex.templateui.R.drawable.ic_template_fav_active
                        else com.ixnerex.templateui.R.drawable.ic_template_fav_inactive
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { vm.changeStarredState(categoryId, !isFav) }
                        .padding(8.dp),
                    tint = Color.White
                )
            }
        },
        backgroundColor = dark5
    ) { padding ->
        Box(
            Modifier
                .fillMaxWidth()
                .padding(padding)
                .navigationBarsPadding()
        ) {
            // The shimmer uses the same three columns, 8dp spacing and square cells as the real
            // grid, so the layout does not jump when data arrives.
            if (stickers.isEmpty()) {
                GridLoadingShimmer(
                    Modifier.fillMaxSize(),
                    columns = GridCells.Fixed(3),
                    padding = 8.dp,
                    itemAspectRatio = 1f,
                    itemShape = RoundedCornerShape(8.dp)
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Items are addressed by position with no keys, so the open-menu index refers
                    // to a position and not to a sticker.
                    items(stickers.size) { i ->
                        Box {
                            // With a tint set, the copy gets an ElementColorModel built from the
                            // gradient's start and end colors and the state's opacity; that copy
                            // is what the callbacks and usage tracking receive.
                            val entity = if (tintColorState.color.isNoColor())
                                stickers[i]
                            else
                                stickers[i].copy(
                                    colorModel = ElementColorModel(
                                        color = tintColorState.color.color,
                                        toColor = tintColorState.color.toColor,
                                        opacity = tintColorState.opacity
                                    )
                                )
                            val itemModifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clickable {
                                    // When showActionsMenu is set the tap only opens this cell's
                                    // menu, and selection and tracking move to the menu actions.
                                    if (showActionsMenu) {
                                        showMenuPosition = i
                                    } else {
                                        vm.trackStickerUsed(entity.id)
                                        onStickerSelected(entity)
                                    }
                                }
                            // The thumbnail is loaded by Coil, fitted into the square cell and
                            // crossfaded over the placeholder drawable while it loads.
                            val request = ImageRequest.Builder(LocalContext.current)
                                .data(entity.thumbnailImageUrl)
                                .scale(Scale.FIT)
                                .crossfade(true)
                                .placeholder(com.garlero.resources.R.drawable.placeholder_simple)
                                .build()
                            val painter = rememberAsyncImagePainter(request)
                            // Image keeps the thumbnail's own colors. Icon applies its tint as a
                            // color filter over the painter, so a tinted cell shows the sticker's
                            // shape filled with the gradient's start color only.
                            if (tintColorState.color.isNoColor()) {
                                Image(
                                    painter = painter,
                                    contentDescription = "sticker",
                                    modifier = itemModifier
                                )
                            } else {
                                Icon(
                                    painter = painter,
                                    contentDescription = "sticker",
                                    modifier = itemModifier,
                                    tint = Color(tintColorState.color.color),
                                )
                            }

                            // Each action records usage, calls its matching callback with the
                            // possibly tinted entity, and resets the index to close the menu.
                            // Dismissing closes it without recording anything.
                            ImageActionDropDownMenu(
                                expanded = showMenuPosition == i,
                                onDismissRequest = {
                                    showMenuPosition = UNDEFINED_POS
                                },
                                onImageSelected = {
                                    vm.trackStickerUsed(entity.id)
                                    onStickerSelected(entity)
                                    showMenuPosition = UNDEFINED_POS
                                },
                                onImageCopied = {
                                    vm.trackStickerUsed(entity.id)
                                    onStickerCopy(entity)
                                    showMenuPosition = UNDEFINED_POS
                                },
                                onImageDownloaded = {
                                    vm.trackStickerUsed(entity.id)
                                    onStickerDownload(entity)
                                    showMenuPosition = UNDEFINED_POS
                                },
                            )
                        }
                    }
                }

                // The offset lambdas return the panel's full height, so it slides in from below
                // the screen edge and back out the same way.
                AnimatedVisibility(
                    visible = showColorsPanel,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    enter = slideInVertically(initialOffsetY = { it }),
                    exit = slideOutVertically(targetOffsetY = { it })
                ) {
                    ChooseColorsPanel(
                        onClose = { showColorsPanel = false },
                        colorState = tintColorState
                    )
                }

                // The padding keeps the button off the corner, and the fade overlaps the panel's
                // slide because the two share one flag.
                AnimatedVisibility(
                    visible = !showColorsPanel,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 20.dp, bottom = 30.dp),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ChooseColorsButton(
                        Modifier
                            .size(54.dp)
                            .clip(CircleShape)
                            .clickable { showColorsPanel = true }, tintColorState
                    )
                }
            }
        }
    }
}

/**
 * The theme's background color and isLight are captured during composition, and onDispose restores
 * the bars to that background, with dark icons only on a light theme.
 */
@Composable
private fun ConfigSystemUiEffect() {
    val sysUiController = rememberSystemUiController()
    val isLightField = MaterialTheme.colors.isLight
    val bgColor = MaterialTheme.colors.background
    DisposableEffect(Unit) {
        sysUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = false
        )
        onDispose {
            sysUiController.setSystemBarsColor(
                color = bgColor,
                darkIcons = isLightField
            )
        }
    }
}

/**
 * Shows the color-picker drawable while no tint is set, otherwise a filled circle of the tint's
 * start color inside the white ring. The caller supplies the size, circular clip and click
 * handling through the modifier.
 */
@Composable
internal fun ChooseColorsButton(
    modifier: Modifier = Modifier,
    state: ColorState
) {
    Box(
        modifier
            .border(1.dp, Color.White, CircleShape)
            .padding(12.dp)
    ) {
        if (state.color.isNoColor()) {
            Image(
                painterResource(id = com.ixnerex.commonandroid.R.drawable.ic_color_picker),
                contentDescription = "ic_colors",
                Modifier.fillMaxSize()
            )
        } else {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(state.color.color), shape = CircleShape)
            )
        }
    }
}

@Composable
internal fun ChooseColorsPanel(
    modifier: Modifier = Modifier,
    colorState: ColorState,
    onClose: () -> Unit = {}
) {
    // The empty pointerInput makes the panel a hit target, so taps on its background are not
    // delivered to the grid cells underneath it.
    Box(
        modifier
            .background(MaterialTheme.colors.surface)
            .pointerInput(Unit) {}
            .padding(top = 26.dp, bottom = 30.dp)
    ) {
        // The hide button calls onClose, which flips the screen's flag and brings the round button
        // back.
        BottomPanel(
            showTopDivider = false,
            backgroundColor = MaterialTheme.colors.surface,
            verticalAlignment = Alignment.CenterVertically,
            onHideClick = onClose,
            additionalControl = {}
        ) {
            // Receives the same ColorState instance that the grid, the button and the persistence
            // collector read.
            ColorListContainer(
                colors = GradientColor.colors,
                colorState = colorState,
                showNoColor = true
            )
        }
    }
}

/**
 * Grid indices start at 0, so -1 never equals a cell index and means that no dropdown is open.
 */
const val UNDEFINED_POS = -1
