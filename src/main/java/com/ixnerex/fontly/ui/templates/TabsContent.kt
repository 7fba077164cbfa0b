/*
 * Compose UI for a templates screen: a horizontal tab strip that scrolls to the selected tab, and
 * a lazy grid of template items with optional title search. TemplatesGrid owns the search text and
 * derives a filtered list from it. It then hands that list to TemplatesGridContent, which lays out
 * an optional full-width header followed by the items. When the filtered list is empty, a
 * not-found message, caller-supplied empty content or a loading shimmer takes the grid's place. An
 * extension maps font entities into grid item data and flags recently created ones as new.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixnerex.commonandroid.ui.components.GridLoadingShimmer
import com.ixnerex.commonandroid.ui.components.SearchField
import com.ixnerex.commonandroid.utils.rememberGridCell
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import com.ixnerex.fontly.ui.theme.FontlyTheme
import com.ixnerex.localize.R
import com.ixnerex.fontly.ui.templates.TemplateItemType
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

import java.io.File

/**
 * Display order of the tab strip; each entry's index here is what the row items receive.
 */
val templateTabs = arrayListOf(
    Tab.FAVOURITE,
    Tab.LINKS,
    Tab.COLORS,
    Tab.CALLIGRAPHY,
    Tab.MY_FONTS,
    Tab.STICKERS,
)

@Composable
@Preview
private fun templateTabPrev() {
    FontlyTheme {
        Box {

        }
    }
}

@Composable
fun TemplatesTabsContent(
    selectedTab: MutableState<Tab>,
) {
    val tabScrollState = rememberLazyListState()
    // 64dp converted to whole pixels for the current density, e.g. 128 at density 2.0.
    val offset = with(LocalDensity.current) {
        64.dp.toPx()
    }.toInt()

    // Keyed on the selected tab, so a new selection restarts this effect and cancels any scroll
    // animation still running.
    LaunchedEffect(selectedTab.value) {
        // The target index is the tab's position in Tab.values(). The negative offset makes the
        // selected tab stop 64dp in from the start edge instead of flush against it.
        tabScrollState.animateScrollToItem(
            index = Tab.values().indexOf(selectedTab.value),
            scrollOffset = -offset,
        )
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        state = tabScrollState,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each row item gets the whole tab list, the shared selection state and its own index.
        items(templateTabs.size) {
            templatesTabsContentItem(templateTabs, selectedTab, it)
        }
    }
}

@Composable
fun TemplatesGrid(
    modifier: Modifier = Modifier,
    list: List<TemplateItemUIData> = emptyList(),
    searchEnabled: Boolean = false,
    state: LazyGridState = rememberLazyGridState(),
    changeStarredState: (TemplateItemUIData) -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
    emptyContent: (@Composable () -> Unit)? = null,
    loadFile: suspend (position: Int) -> File? = { null },
    onDownloadClick: (id: Int) -> Unit = {},
    onItemClick: (item: TemplateItemUIData) -> Unit = {},
    onItemLongClick: (item: TemplateItemUIData) -> Unit = {},
    onVisibleIndex: (firstVisibleIndex: Int) -> Unit = { _ -> },
    title: String = "",
    onHeaderClick: () -> Unit = {},
) {
    // Search text lives here, so it is kept across recompositions but starts empty whenever this
    // composable leaves and re-enters the composition.
    val searchState = remember {
        mutableStateOf("")
    }

    // сохраняем вывод фильтрации прямо внутри стейта,
    // чтобы не делать тяжеловесные вычисления на каждый рендер
    val filteredList = remember(list) {
        // filterTemplates reads searchState.value inside this block, so typing re-runs the filter.
        // searchEnabled is captured when the state is created and is not a remember key, so
        // changing it alone does not rebuild the filter.
        derivedStateOf {
            filterTemplates(searchEnabled, list, searchState)
        }
    }

    // поле поиска показывается, пока первый видимый элемент не сдвинут
    val scrollOffset = remember {
        derivedStateOf {
            state.firstVisibleItemScrollOffset
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        if (searchEnabled) {
            AnimatedVisibility(
                visible = scrollOffset.value == 0,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                SearchField(
                    Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                    searchState
                )
            }
        }

        // An empty result is resolved in order: any search text shows NotFound, otherwise
        // emptyContent if given, otherwise the shimmer. An empty list with no emptyContent is
        // therefore shown as loading.
        if (filteredList.value.isEmpty()) {
            if (searchState.value.length > 0) {
                NotFound(
                    Modifier.fillMaxSize()
                )
            } else if (emptyContent != null) {
                emptyContent()
            } else {
                GridLoadingShimmer(
                    Modifier.fillMaxSize(),
                    rememberGridCell(),
                )
            }
        } else {
            TemplatesGridContent(
                modifier,
                filteredList.value,
                state,
                changeStarredState,
                values,
                onItemLongClick,
                onItemClick,
                loadFile,
                onDownloadClick,
                title,
                onHeaderClick,
            )
        }
    }
}

@Composable
private fun TemplatesGridContent(
    modifier: Modifier = Modifier,
    list: List<TemplateItemUIData> = emptyList(),
    state: LazyGridState = rememberLazyGridState(),
    changeStarredState: (TemplateItemUIData) -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
    onItemLongClick: (item: TemplateItemUIData) -> Unit = {},
    onItemClick: (item: TemplateItemUIData) -> Unit = {},
    loadFile: suspend (position: Int) -> File? = { null },
    onDownloadClick: (id: Int) -> Unit = {},
    title: String = "",
    onHeaderClick: () -> Unit = {},
) {
    // Column layout comes from rememberGridCell(2). The caller's padding becomes the grid's
    // content padding, with 16dp gaps both ways.
    LazyVerticalGrid(
        columns = rememberGridCell(2),
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        // title
        if (title.isNotEmpty()) {
            // maxLineSpan makes the header occupy a full row, whatever the column count.
            item(span = { GridItemSpan(maxLineSpan) }) {
                NewContentItem(
                    modifier,
                    title,
                    onHeaderClick,
                )
            }
        }

        // Keys join id and centre image URL, e.g. id 7 with "a.png" gives "7_a.png". The same id
        // with a new image is therefore treated as a different item, and two items with an equal
        // id and URL would collide, which lazy layouts reject.
        items(
            count = list.count(),
            key = {
                val item = list[it]
                item.id.toString() + "_" + item.centerImgUrl
            },
            contentType = {
                null
            }
        ) {
            // Receives the full list plus the index rather than the item itself.
            templatesGridItem(list,
                1f,
                changeStarredState,
                loadFile,
                onDownloadClick,
                onItemLongClick,
                onItemClick,
                it,
            )
        }
    }
}

@Composable
internal fun NewContentItem(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit = {}
) {
    // Full-size tappable row on the surface colour with 20dp rounded corners and 14dp inner
    // padding.
    Row(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colors.surface)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 30dp icon drawn on a circle of the theme's secondary colour.
        Icon(
            painterResource(com.ixnerex.fontly.R.drawable.ic_local_fire_department_24px),
            contentDescription = "sorting type icon",
            modifier = Modifier
                .background(
                    MaterialTheme.colors.secondary,
                    CircleShape,
                )
                .size(30.dp),
        )

        Text(
            text,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        // Weighted spacer takes all leftover width, pushing the chevron to the end of the row.
        Spacer(Modifier.weight(1f))

        Icon(
            painterResource(com.ixnerex.fontly.R.drawable.ic_chevron_right_24px),
            contentDescription = "",
        )
    }
}

/**
 * Case-insensitive substring match on the title. An empty query matches every item because
 * contains("") is true. With search disabled the input list itself is returned.
 */
private fun filterTemplates(
    searchEnabled: Boolean,
    list: List<TemplateItemUIData>,
    searchState: MutableState<String>,
) = if (searchEnabled) {
    list.filter {
        it.title.contains(
            searchState.value,
            ignoreCase = true,
        )
    }
} else list

/**
 * Copies entity fields into grid data, renaming the two image URLs to their centre and bottom
 * slots and the cache status to offline status.
 */
fun FontEntity.toTemplateItemUIData() = TemplateItemUIData(
    id = this.id,
    position = this.position,
    title = this.title,
    centerImgUrl = this.storyBackgroundImageUrl,
    bottomImgUrl = this.storyImageUrl,
    offlineStatus = this.cacheStatus,
    starred = this.starred,
    premium = this.premium,
    type =
    if (this.fileUrl == FontsContentRepoImpl.FAKE_FONT_URL) TemplateItemType.CUSTOMFONT
    else TemplateItemType.FONT,
    hasColors = this.hasColors,

    isNew = System.currentTimeMillis() - this.createdAt < 3*24*60*60*1000,
)

/**
 * The default message is the localized nothing_found string, centered both ways in the given area
 * using the h5 style and the onBackground colour.
 */
@Composable
fun NotFound(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.nothing_found),
) {
    Box(modifier = modifier) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(
                color = MaterialTheme.colors.onBackground,
            ),
        )
    }
}
