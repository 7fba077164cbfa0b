/*
 * Shows a font picker: a row of four tabs above a three-row, horizontally scrolling grid of fonts,
 * fed by list flows from FontsVM. The selected tab decides which collected list the grid shows,
 * and an empty list replaces the grid with a message, plus an open button on the custom tab.
 * Tapping a font passes a premium gate, updates the locally held current font, then asks FontsVM
 * in a coroutine to select it, passing onFontDownloaded along. The grid scrolls to the current
 * font on first composition and on each tab change. Each cell is built from a FontEntity mapped to
 * FontItemUIData.
 */
package com.garlero.textedit

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.ixnerex.commonandroid.compose.rememberSaveableAcrossLaunch
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import java.io.File
import kotlinx.coroutines.launch

/**
 * Callers own the premium flow: onPremiumRequired receives the selection as a continuation and
 * decides whether to run it.
 */
@Composable
fun FontContainer(
    modifier: Modifier = Modifier,
    currentFontEntity: FontEntity,
    onPremiumRequired: (() -> Unit) -> Unit = {},
    onFontDownloaded: (File, Boolean) -> Unit = {_, _ ->},
    onOpenMyFonts: () -> Unit = {},
    hasPremium: Boolean,
    skipPremiumCheck: Boolean = false,
    title: String = "",
) {
    val fontsVM = hiltViewModel<FontsVM>()
    // Each list starts empty until its flow emits, so the first composition can show the empty
    // state or an empty grid.
    val colorFonts by fontsVM.colorFontsSortedByDefault.collectAsState(initial = emptyList())
    val calligraphyFonts by fontsVM.calligraphyFontsSortedByDefault.collectAsState(initial = emptyList())
    val customFonts by fontsVM.customFonts.collectAsState(initial = emptyList())
    val favouriteFonts by fontsVM.favouriteFonts.collectAsState(initial = emptyList())

    val coroutineScope = rememberCoroutineScope()
    val onChangeStarredState: (Int, Boolean) -> Unit = { id, newState ->
        fontsVM.changeStarredState(id, newState)
    }
    // The remember call has no key, so a later, different currentFontEntity passed by the caller
    // does not replace the locally selected font.
    var currentFont by remember { mutableStateOf(currentFontEntity) }
    // The gate applies only when all three hold. For example, hasPremium=false, premium=true and
    // skipPremiumCheck=false defer the selection. Setting skipPremiumCheck=true selects at once.
    val onFontSelected: (FontEntity) -> Unit = { template ->
        if (!hasPremium && template.premium && !skipPremiumCheck) {
            // Nothing changes here unless the caller invokes this lambda, for example after a
            // successful purchase. Only then are currentFont and the view model updated.
            onPremiumRequired {
                currentFont = template
                coroutineScope.launch {
                    fontsVM.onFontSelected(template, onFontDownloaded)
                }
            }
        } else {
            currentFont = template
            coroutineScope.launch {
                fontsVM.onFontSelected(template, onFontDownloaded)
            }
        }
    }
    // The initial tab comes from the current font: a font with colors opens on CALLIGRAPHY, any
    // other font opens on ART.
    var selectedTab by rememberSaveableAcrossLaunch {
        mutableStateOf(if (currentFont.hasColors) FontTab.CALLIGRAPHY else FontTab.ART)
    }
    Column(modifier = modifier) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                RoundedTab(
                    selected = selectedTab == FontTab.ART,
                    title = stringResource(com.ixnerex.localize.R.string.art_fonts),
                    onClick = {
                        selectedTab = FontTab.ART
                    }
                )
            }
            item {
                RoundedTab(
                    selected = selectedTab == FontTab.CALLIGRAPHY,
                    title = stringResource(com.ixnerex.localize.R.string.calligraphy_fonts),
                    onClick = {
                        selectedTab = FontTab.CALLIGRAPHY
                    }
                )
            }
            item {
                RoundedTab(
                    selected = selectedTab == FontTab.STARRED,
                    title = stringResource(com.ixnerex.localize.R.string.starred_fonts),
                    onClick = {
                        selectedTab = FontTab.STARRED
                    }
                )
            }
            item {
                RoundedTab(
                    selected = selectedTab == FontTab.CUSTOM_FONTS,
                    title = stringResource(com.ixnerex.localize.R.string.custom_fonts),
                    onClick = {
                        selectedTab = FontTab.CUSTOM_FONTS
                    }
                )
            }
        }
        val gridState = rememberLazyGridState()
        // derivedStateOf tracks its reads of selectedTab and the four collected lists, so items
        // updates when the tab changes or the active list emits.
        val items by remember {
            derivedStateOf {
                when (selectedTab) {
                    FontTab.ART -> colorFonts
                    FontTab.CALLIGRAPHY -> calligraphyFonts
                    FontTab.STARRED -> favouriteFonts
                    FontTab.CUSTOM_FONTS -> customFonts
                }
            }
        }
        // Runs once, when the column first enters composition. It uses the font passed in and
        // whatever items holds at that moment.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                gridState.scrollToFontId(allFonts = items, idToScroll = currentFontEntity.id)
            }
        }
        // Runs again on each tab switch and looks up the locally selected font in the newly chosen
        // list.
        LaunchedEffect(selectedTab) {
            coroutineScope.launch {
                gridState.scrollToFontId(allFonts = items, idToScroll = currentFont.id)
            }
        }
        // ART and CALLIGRAPHY fall into the else branch and show nothing when empty. Only STARRED
        // and CUSTOM_FONTS get a message.
        if (items.isEmpty()) {
            when(selectedTab) {
                FontTab.STARRED -> {
                    EmptyFontsTab(
                        modifier = Modifier.fillMaxSize(),
                        title = stringResource(com.ixnerex.localize.R.string.favorites_empty_title),
                        subtitle = stringResource(com.ixnerex.localize.R.string.favorites_empty_subtitle)
                    )
                }
                FontTab.CUSTOM_FONTS -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        EmptyFontsTab(
                            modifier = Modifier.fillMaxWidth(),
                            title = stringResource(com.ixnerex.localize.R.string.my_fonts_empty_title),
                            subtitle = stringResource(com.ixnerex.localize.R.string.my_fonts_empty_subtitle)
                        )
                        Spacer(Modifier.height(12.dp))
                        RoundedTab(
                            iconResId = -1,
                            title = stringResource(com.ixnerex.localize.R.string.open_my_fonts),
                            selected = false,
                            onClick = onOpenMyFonts
                        )
                    }
                }
                else -> {}
            }
            // Leaving the Column lambda early means the grid is not composed while the list is
            // empty.
            return@Column
        }
        // Three fixed rows, so the items fill column by column as the grid scrolls sideways.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth(1f),
            state = gridState,
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Compose requires keys to be unique within the grid. The key joins the background URL
            // and the id, so id 7 with URL "u" gives "u_7".
            items(items, key = {
                it.backgroundUrl + "_" + it.id
            }) { font ->
                FontItemContent(
                    data = font.toTemplateItemUIData(),
                    selected = font.id == currentFont.id,
                    isLoading = font.cacheStatus.downloading(),
                    onClick = {
                        onFontSelected(font)
                    },
                    changeStarredState = onChangeStarredState
                )
            }
        }
    }
}

/**
 * Scrolls so the matching font becomes the first visible item, with zero offset.
 */
private suspend fun LazyGridState.scrollToFontId(allFonts: List<FontEntity>, idToScroll: Int) {
    val targetIndex = allFonts.indexOfFirst { it.id == idToScroll }
    // indexOfFirst returns -1 when no font matches, so a missing id causes no scroll. Index 0 is
    // skipped as well, so only positive indexes reach scrollToItem.
    if (targetIndex > 0) {
        scrollToItem(targetIndex, 0)
    }
}

/**
 * Copies the entity's fields into UI data. An entity is typed CUSTOMFONT only when its fileUrl
 * equals FontsContentRepoImpl.FAKE_FONT_URL; every other entity is FONT.
 */
fun FontEntity.toTemplateItemUIData() = FontItemUIData(
    id = id,
    position = position,
    title = title,
    backgroundUrl = storyBackgroundImageUrl,
    coverUrl = storyImageUrl,
    offlineStatus = cacheStatus,
    starred = starred,
    premium = premium,
    type = if (fileUrl == FontsContentRepoImpl.FAKE_FONT_URL) FontItemType.CUSTOMFONT else FontItemType.FONT,
    hasColors = hasColors
)

/**
 * A fixed 135 by 70 dp cell. When FontContainer calls it, getFontFile keeps its default, which
 * yields null.
 */
@Composable
private fun FontItemContent(
    modifier: Modifier = Modifier,
    data: FontItemUIData,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    isPremiumUser: Boolean = false,
    getFontFile: suspend (Int) -> File? = { null },
    isLoading: Boolean = false,
    changeStarredState: (Int, Boolean) -> Unit,
) {
    // The transparent colors, null elevation and zero padding leave only the content visible. The
    // clip comes before the optional border, so the border draws on the already rounded shape.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(width = 135.dp, height = 70.dp)
            .clip(RoundedCornerShape(10.dp))
            .then(
                if (selected) {
                    // The selected cell gets a 2 dp border in the theme's primary color, using the
                    // same 10 dp corner radius as the clip.
                    Modifier
                        .border(
                            BorderStroke(2.dp, MaterialTheme.colors.primary),
                            RoundedCornerShape(10.dp)
                        )
                } else Modifier
            ),
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // CUSTOMFONT entries show their title in their own typeface, all others the cover image;
        // over it the star button and, while downloading, the progress.
        FontItemButtonContent(data, getFontFile, isLoading, changeStarredState)(this)
    }
}

/**
 * Loads the image at the given URL asynchronously with Coil, with crossfade. The image is fitted
 * inside a 6 dp inset that fills its parent.
 */
@Composable
internal fun FontItem(
    centerImgUrl: String,
) {
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(centerImgUrl)
                .crossfade(true)
                .scale(Scale.FIT)
                .build(),
        ),
        contentDescription = "template image",
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}

/**
 * Renders the font's title in the font itself, centered in the enclosing Box.
 */
@Composable
internal fun BoxScope.CustomFontItem(
    id: Int,
    title: String,
    getFontFile: suspend (Int) -> File? = { null },
) {
    // The value starts as null and then gets the result of getFontFile(id), which runs in a
    // coroutine started when this enters composition.
    val file = produceState<File?>(null) { 
        value = getFontFile(id)
    }
    
    // The text wraps to at most two lines at 26 sp.
    Text(
        text = title,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        color = Color.White,
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = TextStyle(
            fontFamily = file.value?.let { 
                // Until a file arrives, fontFamily stays null and the text falls back to the
                // default family. Once a file arrives, its typeface is loaded from disk.
                FontFamily(Typeface.createFromFile(it))
            },
            fontWeight = FontWeight.Normal,
            fontSize = 26.sp
        )
    )
}

/**
 * A centered title and subtitle used for empty tabs. The caller's modifier sets whether it fills
 * the whole area or only its width.
 */
@Composable
private fun EmptyFontsTab(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(fontSize = 20.sp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body2.copy(fontSize = 15.sp)
        )
    }
}
