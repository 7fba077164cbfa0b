/*
 * Builds the three horizontal pickers of the main screen: format tabs, background images and
 * background colours. Each picker is a CenteredLazyRow of fixed-size circular OutlinedButtons, and
 * the selected entry gets a white border. A click first reports the choice, through a callback or,
 * for images, by writing a shared MutableState, and then launches a coroutine that scrolls the row
 * to the clicked position. The caller passes in the current selection, so the highlight changes
 * only when that value changes.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.garlero.engine.model.GradientColor
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.CenteredLazyRow
import com.ixnerex.fontly.ui.theme.Dark2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fixed order of the tab row; the index of each entry here is the index passed to scrollToItem.
 */
val mainScreenTabs =
    arrayOf(
        MainScreenTab.MEDIA_TAB,
        MainScreenTab.COLORS_TAB,
        MainScreenTab.GRADIENT_TAB,
    )

/**
 * Row of tab buttons; it shows which tab is selected but keeps no selection of its own, so the
 * caller must pass the tab reported by onTabSelected back in as currentSelectedTab.
 */
@Composable
fun MainScreenTabs(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    currentSelectedTab: MainScreenTab = MainScreenTab.MEDIA_TAB,
    onTabSelected: (MainScreenTab) -> Unit = { }
) {
    val stateTabs = rememberLazyListState()
    // Used both for the button size and as CenteredLazyRow's item width, so the row's layout and
    // the scroll offset stay in step with the real button size.
    val itemWidth = 80.dp
    CenteredLazyRow(
        state = stateTabs,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        itemWidth
    ) {
        itemsIndexed(mainScreenTabs) { index, tab ->
            val density = LocalDensity.current
            MainScreenTabItem(
                modifier = Modifier
                    .size(itemWidth),
                selected = tab == currentSelectedTab,
                tab = tab,
                onClick = {
                    onTabSelected(tab)
                    coroutineScope.launch {
                        // A negative scroll offset places the clicked item two item widths past
                        // the row's start instead of flush with it. For example, 80dp at density 2
                        // is 160px, so the offset is -320px; the spacedBy gaps are not counted.
                        // Near the start of the list the scroll cannot go before the first item,
                        // so the offset has less effect there.
                        stateTabs.scrollToItem(index, with(density) { -itemWidth.roundToPx() * 2 })
                    }
                }
            )
        }
    }
}

@Composable
fun MainScreenTabItem(
    modifier: Modifier = Modifier,
    tab: MainScreenTab = MainScreenTab.MEDIA_TAB,
    selected: Boolean = false,
    onClick: () -> Unit = { }
) {
    // Selected tabs use the full background colour with a 1dp white border; unselected tabs use
    // the same colour at 40% alpha with a transparent border, so the button keeps its size in both
    // states.
    OutlinedButton(
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor =
            if (selected)
                MaterialTheme.colors.background
            else
                MaterialTheme.colors.background.copy(alpha = 0.4f)
        ),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(
            1.dp,
            if (selected)
                Color.White
            else
                Color.Transparent
        ),
        onClick = onClick
    ) {
        // Zero content padding plus fillMaxWidth keeps a centred 12sp label inside the small
        // circle.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = tab.title(LocalContext.current),
            textAlign = TextAlign.Center,
            fontSize = 12.sp
        )
    }
}


/**
 * Image picker: a fixed photo button followed by one button per URL. Selection is written straight
 * into selectedBgUrl, so callers read the choice through that state, not through a callback.
 */
@Composable
fun MainScreenMedias(
    bgImagesUrl: List<String> = emptyList(),
    selectedBgUrl: MutableState<String> = mutableStateOf(""),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    selectImageClick: () -> Unit
) {
    val stateRow = rememberLazyListState()
    val itemSize = 44.dp
    CenteredLazyRow(
        state = stateRow,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        itemWidth = itemSize,
    ) {
        // A constant key keeps this leading button's identity stable when the URL list changes.
        item(
            key = "select_photo"
        ) {
            MainScreenMediaItemControl(
                modifier = Modifier.size(itemSize),
                onClick = {
                    selectImageClick()
                },
            ) {
                // graphicsLayer scales only the drawing, so the icon takes up 28dp plus padding in
                // layout but looks about 22.4dp wide.
                Icon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(28.dp)
                        .graphicsLayer(
                            scaleX = 0.8f,
                            scaleY = 0.8f
                        )
                    ,
                    painter = painterResource(id = R.drawable.ic_photo),
                    contentDescription = "photo",
                    tint = MaterialTheme.colors.background.copy(alpha = 0.6f)
                )
            }
        }

        itemsIndexed(bgImagesUrl) { index, mediaUrl ->
            val density = LocalDensity.current
            // Selection is plain string equality, so if a URL appears twice, both copies are
            // highlighted.
            MainScreenMediaItem(
                modifier = Modifier
                    .size(itemSize),
                selected = mediaUrl == selectedBgUrl.value,
                mediaUrl = mediaUrl,
                onClick = {
                    selectedBgUrl.value = mediaUrl
                    coroutineScope.launch {
                        stateRow.scrollToItem(index, with(density) { -itemSize.roundToPx() * 2 })
                    }
                }
            )
        }
    }
}

/**
 * Transparent circular button around any content. No border is passed, so the button keeps its
 * default outline.
 */
@Composable
fun MainScreenMediaItemControl(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    content: @Composable () -> Unit
) {
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        )
    ) {
        content()
    }
}

@Composable
fun MainScreenMediaItem(
    modifier: Modifier = Modifier,
    mediaUrl: String = "",
    selected: Boolean = false,
    onClick: () -> Unit = { }
) {
    // The 2dp border is transparent when not selected, so selecting an item changes only its
    // colour and not its size.
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        border = BorderStroke(2.dp, if (selected) Color.White else Color.Transparent),
    ) {
        // The image is cropped to a circle and fades in when it loads; until then, the faint
        // circular background fills the button.
        Image(
            modifier = Modifier
                .background(Dark2.copy(alpha = 0.2f), CircleShape),
            painter = rememberImagePainter(
                data = mediaUrl,
                builder = {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                }
            ),
            contentDescription = "mediaUrl"
        )
    }
}


/**
 * Colour picker; the highlight follows currentColor, so onColorSelected must lead to the new
 * colour being passed back in.
 */
@Composable
fun MainScreenColors(
    colors: List<GradientColor> = emptyList(),
    currentColor: GradientColor,
    onColorSelected: (GradientColor) -> Unit
) {
    // Creates its own remembered scope, unlike the other two rows, which accept one as a
    // parameter.
    val coroutineScope = rememberCoroutineScope()
    val stateRow = rememberLazyListState()
    val itemSize = 44.dp
    CenteredLazyRow(
        state = stateRow,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        itemWidth = itemSize,
    ) {
        itemsIndexed(colors) { index, bgColor ->
            val density = LocalDensity.current
            MainScreenColorItem(
                modifier = Modifier
                    .size(itemSize),
                selected = bgColor == currentColor,
                bgBrush = bgColor.toBrush(),
                onClick = {
                    onColorSelected(bgColor)
                    coroutineScope.launch {
                        stateRow.scrollToItem(index, with(density) { -itemSize.roundToPx() * 2 })
                    }
                }
            )
        }
    }
}

@Composable
fun MainScreenColorItem(
    modifier: Modifier = Modifier,
    bgBrush: Brush,
    selected: Boolean = false,
    onClick: () -> Unit = { }
) {
    // Same circular button with a 2dp selection ring as the image items, here filled with a
    // gradient instead of an image.
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        border = BorderStroke(2.dp, if (selected) Color.White else Color.Transparent),
    ) {
        // The empty Box exists only to paint the brush over the whole button area; the circular
        // shape clips it to the circle.
        Box(
            modifier = Modifier
                .background(bgBrush)
                .fillMaxSize()
        ) { }
    }
}

/**
 * A vertical gradient of the two ends; a solid colour gets two identical stops.
 */
private fun GradientColor.toBrush() = Brush.verticalGradient(listOf(Color(color), Color(toColor ?: color)))
