/*
 * Shows a font browser with three tabs, picked from a horizontal row of rounded tabs. Each tab
 * shows a grid of font templates, collected from FontsVM flows and mapped to TemplateItemUIData.
 * The selected tab index is stored through rememberIntPreference and looked up in a fixed tab
 * list. One LazyGridState is shared by the animated tab header, whichever grid is showing and the
 * sorting button, so grid scrolling drives the header's visibility. The colors tab sends clicks,
 * file loading and downloads to the view model; the calligraphy tab passes file loading and
 * downloads to the caller's callbacks; the custom-fonts tab adds an empty state, removal on long
 * click and an add button.
 */
package com.ixnerex.fontly.ui.templates.fonts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.commonandroid.ui.components.SortingButton
import com.ixnerex.commonandroid.utils.AnimateHeaderVisibility
import com.ixnerex.commonandroid.utils.enums.SortType
import com.ixnerex.commonandroid.utils.rememberIntPreference
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.TemplatesGrid
import com.ixnerex.fontly.ui.templates.toTemplateItemUIData
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import java.io.File

/**
 * The callbacks default to no-ops, and loadFontFile defaults to returning null, so the calligraphy
 * tab loads no files unless the caller supplies a loader.
 */
@Composable
fun FontsScreen(
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
    onTemplateClick: (TemplateItemUIData) -> Unit = {},
    onAddFontClick: () -> Unit = {},
    onFontUsed: (TemplateItemUIData) -> Unit = {},
    loadFontFile: suspend (fontId: Int) -> File? = { _ -> null },
    onDownloadClick: (Int) -> Unit = {}
) {
    val vm = hiltViewModel<FontsVM>()
    val tabs = rememberFontTabs()
    // The stored value is used directly as an index into the three-entry tab list, so it must stay
    // within 0..2.
    var selectedTabIndex by rememberIntPreference("fontsScreenSelectedIndex", 1, 1)
    // Keying remember on the index rebuilds the derived state whenever the index changes, so
    // selectedTab always matches the tab at that position.
    val selectedTab by remember(selectedTabIndex) {
        derivedStateOf { tabs[selectedTabIndex] }
    }
    // This placeholder title is collected whichever tab is showing, and only the calligraphy
    // grid's header uses it.
    val placeHolderData by vm.newestCaligraphyFontItemTitle.collectAsState()
    Column {
        // The grid state is created once, above the tab switch, so the same state object is handed
        // to whichever grid is currently shown.
        val gridState = rememberLazyGridState()
        AnimateHeaderVisibility(gridState) {
            LazyRow(
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                items(tabs) { data ->
                    RoundedTab(
                        title = stringResource(data.titleResId),
                        iconResId = data.iconResId,
                        selected = data == selectedTab,
                    ) {
                        // Each tab appears once in the list, so indexOf returns its position (0, 1
                        // or 2), and writing it back persists the choice.
                        selectedTabIndex = tabs.indexOf(data)
                    }
                }
            }
        }
        when(selectedTab) {
            FontTabData.ColorsTab -> {
                // The newest-font title is collected only while the colors tab is in composition.
                val newestFontItem by vm.newestFontItemTitle.collectAsState()
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The initial empty list lets the grid render before the flow's first
                    // emission, and the mapping runs again on every recomposition.
                    val templates = vm.colorsFonts.collectAsState(initial = listOf()).value
                        .map { it.toTemplateItemUIData() }
                    // Clicking an item first records its use in the view model by id and then
                    // notifies the caller; a header click passes true to the view model.
                    TemplatesGrid(
                        list = templates,
                        state = gridState,
                        changeStarredState = onTemplateClick,
                        loadFile = { vm.getFontFile(it) },
                        values = contentPadding,
                        onItemClick = {
                            vm.fontUsed(it.id)
                            onFontUsed(it)
                        },
                        onDownloadClick = { vm.downloadFontAsync(it) },
                        title = newestFontItem,
                        onHeaderClick = { vm.onNewPlaceHolderClick(true) },
                    )
                    // Sort order travels as an Int ordinal, starting at POPULAR; SortingButton
                    // returns a SortType, whose ordinal is sent back to the view model.
                    val sortingType = vm.sortOrderType.collectAsState(SortType.POPULAR.ordinal).value
                    SortingButton(sortingType, { newSortOrder ->
                        vm.sortFonts(newSortOrder.ordinal)
                    }, gridState)
                }
            }
            FontTabData.CalligraphyTab -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    val templates = vm.calligraphyFonts.collectAsState(initial = listOf()).value
                        .map { it.toTemplateItemUIData() }
                    // Unlike the colors grid, file loading, downloads and item clicks go to the
                    // caller's callbacks without touching the view model, and a header click
                    // passes false.
                    TemplatesGrid(
                        list = templates,
                        state = gridState,
                        changeStarredState = onTemplateClick,
                        loadFile = loadFontFile,
                        values = contentPadding,
                        onItemClick = onFontUsed,
                        onDownloadClick = onDownloadClick,
                        title = placeHolderData,
                        onHeaderClick = { vm.onNewPlaceHolderClick(false) },
                    )
                    // Both font tabs read the same sortOrderType flow, so sorting one tab changes
                    // the order shown in the other.
                    val sortingType = vm.sortOrderType.collectAsState(SortType.POPULAR.ordinal).value
                    SortingButton(sortingType, { newSortOrder ->
                        vm.sortFonts(newSortOrder.ordinal)
                    }, gridState)
                }
            }
            FontTabData.MyFontsTab -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The custom-fonts tab has no sorting button.
                val templates = vm.customFonts.collectAsState(initial = listOf()).value
                    .map { it.toTemplateItemUIData() }
                // A long click removes the font by id through the view model, and emptyContent is
                // shown in place of the grid when the list is empty.
                TemplatesGrid(
                    list = templates,
                    state = gridState,
                    changeStarredState = onTemplateClick,
                    emptyContent = {
                        Column(
                            modifier = Modifier.align(Alignment.Center).fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Image(painterResource(R.drawable.custom_fonts_empty_image), "empty state")
                            Text(
                                text = stringResource(R.string.no_fonts_title),
                                fontSize = 20.sp,
                            )
                            Text(
                                text = stringResource(R.string.no_fonts_content),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Inside a vertically centred column, this 160dp bottom spacer raises
                            // the image and texts by about 80dp above the true centre.
                            Spacer(modifier = Modifier.height(160.dp))
                        }
                    },
                    loadFile = { vm.getFontFile(it) },
                    onItemLongClick = { vm.removeCustomFont(it.id) },
                    onItemClick = onFontUsed,
                    values = contentPadding,
                )
                // The 100dp bottom padding places the button above the default 96dp bottom content
                // padding, so the last grid row is not hidden behind it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 100.dp)
                ) {
                    FloatingActionButton(
                        onClick = onAddFontClick,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        shape = CircleShape,
                        containerColor = MaterialTheme.colorScheme.primary,
                        content = { Icon(Icons.Default.Add ,null) })
                }
            }
        }
    }
}

/**
 * remember keeps the same list across recompositions, and its order fixes what the stored index
 * means: 0 is colors, 1 is calligraphy and 2 is custom fonts.
 */
@Composable
private fun rememberFontTabs(): List<FontTabData> {
    return remember {
        listOf(
            FontTabData.ColorsTab,
            FontTabData.CalligraphyTab,
            FontTabData.MyFontsTab,
        )
    }
}
