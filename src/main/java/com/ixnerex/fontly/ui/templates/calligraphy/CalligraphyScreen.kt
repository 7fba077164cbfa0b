/*
 * Shows a two-tab screen: a calligraphy font catalogue with a sort button, and a list of the
 * user's uploaded fonts with an empty-state layout and an add button. Font lists, the sort order
 * and a header title come from a Hilt-provided FontsVM as flows collected into Compose state. User
 * actions either go up to the caller's lambdas or go straight to the view model. One lazy grid
 * state is shared by both grids, and it also controls when the tab row is visible and is handed to
 * the sort button.
 */
package com.ixnerex.fontly.ui.templates.calligraphy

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
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnerex.commonandroid.ui.components.FontlyTabRow
import com.ixnerex.commonandroid.ui.components.ScrolledTab
import com.ixnerex.commonandroid.utils.enums.SortType
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.commonandroid.ui.components.SortingButton
import com.ixnerex.fontly.ui.templates.TemplatesGrid
import com.ixnerex.fontly.ui.templates.toTemplateItemUIData
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import java.io.File

/**
 * Every callback defaults to a no-op and getFontFile defaults to returning null, so the screen can
 * be composed without any wiring; gridContentPadding is passed unchanged to both grids.
 */
@Composable
fun CalligraphyScreen(
    gridContentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
    changeStarredState: (TemplateItemUIData) -> Unit = {},
    onUploadCustomFontClick: () -> Unit = {},
    onTemplateItemSelected: (TemplateItemUIData) -> Unit = {},
    getFontFile: suspend (Int) -> File? = { null },
    onDownloadClick: (Int) -> Unit = {},
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so this screen
    // shares one instance with any other composable that requests FontsVM from the same owner.
    val vm: FontsVM = hiltViewModel()
    // Index 0 is the calligraphy tab and 1 is the uploaded-fonts tab; the tabs and the when below
    // rely on these same values, so both must change together. Because it uses plain remember, the
    // choice survives recomposition but resets to 0 when the composition is recreated.
    var selectedIndex by remember { mutableStateOf(0) }
    // Collected outside the tab switch but only read by the calligraphy grid, where it is passed
    // as the header title.
    val newestTitle = vm.newestCaligraphyFontItemTitle.collectAsState()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both grids receive this same state object, so switching tabs carries the current scroll
        // position over to the other grid.
        val state = rememberLazyGridState()
        // Tabs stay visible at the top of the grid or while it is not scrolling
        val visible = remember { derivedStateOf { state.firstVisibleItemIndex == 0 || !state.isScrollInProgress } }
        // The tab row receives the derived State itself rather than its value, so the tab row is
        // what reads the visibility flag.
        FontlyTabRow(
            selectedTabIndex = selectedIndex,
            visible = visible
        ) {
            ScrolledTab(
                selected = selectedIndex == 0,
                onClick = { selectedIndex = 0 },
                iconResId = R.drawable.ic_tab_caligraphy,
                content = {
                    Text(
                        text = stringResource(id = R.string.caligraphy),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
                    )
                }
            )
            ScrolledTab(
                selected = selectedIndex == 1,
                onClick = { selectedIndex = 1 },
                iconResId = R.drawable.ic_myfonts,
                content = {
                    Text(
                        text = stringResource(id = R.string.my_fonts),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
                    )
                }
            )
        }
        // Only one grid is composed at a time, so the flows behind the hidden tab are not
        // collected while it is off screen.
        when (selectedIndex) {
            0 -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // collectAsState starts from an empty list, so the grid renders empty until
                    // the flow first emits. The mapping to UI data is not remembered and runs
                    // again on every recomposition.
                    TemplatesGrid(
                        list = vm.calligraphyFonts.collectAsState(initial = emptyList()).value.map { it.toTemplateItemUIData() },
                        values = gridContentPadding,
                        changeStarredState = changeStarredState,
                        onItemClick = onTemplateItemSelected,
                        loadFile = getFontFile,
                        state = state,
                        title = newestTitle.value,
                        onDownloadClick = onDownloadClick,
                        onHeaderClick = { vm.onNewPlaceHolderClick(false) },
                    )
                    // Until the flow emits, the button shows the POPULAR ordinal. A chosen
                    // SortType is sent back to the view model as its ordinal.
                    SortingButton(vm.sortOrderType.collectAsState(SortType.POPULAR.ordinal).value, { vm.sortFonts(it.ordinal) }, gridState = state)
                }

            }

            1 -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Unlike the calligraphy grid, file loading here ignores the getFontFile
                    // parameter and calls the view model. A long click calls removeCustomFont with
                    // the item id right away, with no confirmation step in this code.
                    TemplatesGrid(
                        list = vm.customFonts.collectAsState(initial = emptyList()).value.map { it.toTemplateItemUIData() },
                        values = gridContentPadding,
                        changeStarredState = changeStarredState,
                        emptyContent = {
                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painterResource(R.drawable.custom_fonts_empty_image),
                                    "empty state"
                                )
                                Text(
                                    text = stringResource(id = R.string.uploaded_fonts_list_title),
                                    style = MaterialTheme.typography.body1.copy(fontSize = 20.sp)
                                )
                                Text(
                                    text = stringResource(id = R.string.uploaded_fonts_list_sub_title),
                                    style = MaterialTheme.typography.body2.copy(fontSize = 15.sp)
                                )
                                // The column centers its whole content, spacer included, so this
                                // 160 dp spacer lifts the image and texts by 80 dp above the true
                                // center.
                                Spacer(modifier = Modifier.height(160.dp))
                            }
                        },
                        loadFile = { vm.getFontFile(it) },
                        onItemLongClick = { vm.removeCustomFont(it.id) },
                        onItemClick = onTemplateItemSelected,
                        state = state
                    )
                    // The button sits 100 dp above the bottom. With the default 96 dp of bottom
                    // grid padding, the last row can scroll up to just below the button rather
                    // than behind it.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 100.dp)) {
                        // Tapping the button only calls onUploadCustomFontClick. The new font
                        // reaches this grid only if something updates the customFonts flow.
                        FloatingActionButton(
                            onClick = onUploadCustomFontClick,
                            modifier = Modifier
                                .align(Alignment.BottomCenter),
                            backgroundColor = MaterialTheme.colors.primary,
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_add_orange),
                                    contentDescription = "add",
                                    tint = MaterialTheme.colors.onPrimary
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
