/*
 * Builds a track-picker screen with three parts. The top bar holds back, a mode switcher and a
 * confirm action. Below it is either a search result list or a genre chip row kept in step with a
 * horizontal pager of per-genre lists. A bottom button picks a local audio file. Three Hilt view
 * models feed it: PlayStateVM (highlighted track, playing track, progress), ChooseTrackVM (genres,
 * modes, consent event) and TrackListVM (search query, paging flows). Tapping a row posts it as
 * the active track and toggles playback, and the confirm icon or a picked file hands a SongEntity
 * to onTrackSelected.
 */
package com.garlero.music.ui.compose

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.garlero.music.R
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.ChooseTrackVM
import com.garlero.music.ui.MusicMode
import com.garlero.music.ui.PlayStateVM
import com.garlero.music.ui.TrackListVM
import com.garlero.music.ui.title
import com.ixnerex.commonandroid.utils.MarketUtils.openUrl
import com.ixnerex.commonandroid.ui.GetContentWithMultiFilter
import com.ixnerex.commonandroid.ui.components.ChipGroup
import com.ixnerex.commonandroid.ui.components.LocalRoundedTabAppearance
import com.ixnerex.commonandroid.ui.Dark3
import kotlinx.coroutines.launch

/**
 * Owns all screen-level state and wires child callbacks back into the view models; onBack goes
 * straight to the back icon.
 */
@Composable
fun MusicMainScreen(
    onBack: () -> Unit = {},
    onTrackSelected: (entity: SongEntity?) -> Unit = {}
) {
    val playVM = hiltViewModel<PlayStateVM>()
    // observeAsState gives null until the LiveData first emits, so the confirm icon and row
    // highlights stay off until then.
    val currentActive = playVM.currentActive.observeAsState()
    val currentPlay = playVM.currentPlay.observeAsState()
    val progress = playVM.progressFloat.collectAsState()

    val scope = rememberCoroutineScope()
    val viewModel: ChooseTrackVM = hiltViewModel()
    val genres = viewModel.genres.collectAsState()
    val mode = viewModel.musicMode.collectAsState()
    val availableModes = viewModel.availableModes.collectAsState()
    val trackListVM: TrackListVM = hiltViewModel()
    // The page count lambda reads genres.value, so the pager's page count follows the genre list;
    // an empty list gives a pager with zero pages.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState { genres.value.size }

    // Keyed on playVM, so clean runs once when the screen leaves composition or the view model
    // instance changes.
    DisposableEffect(playVM) {
        onDispose { playVM.clean() }
    }

    // Wrapping currentPage in derivedStateOf means readers recompose only when the page index
    // changes, not on every scroll offset update.
    val currentPageState = remember { derivedStateOf { pagerState.currentPage } }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left_24px),
                        contentDescription = stringResource(com.ixnerex.localize.R.string.desc_back_icon)
                    )
                }
                Spacer(Modifier.weight(1f))
                // With one or zero available modes there is nothing to switch, so a static title
                // is shown instead of the switcher.
                if (availableModes.value.size > 1) {
                    // After a mode change the pager jumps to page 0, because the current index may
                    // not exist in the genre list for the new mode.
                    MusicTypeSwitcher(
                        selected = mode.value,
                        onModeSelected = {
                            viewModel.setMusicMode(it)
                            scope.launch { pagerState.scrollToPage(0) }
                        },
                        availableModesList = availableModes.value
                    )
                } else {
                    Text(
                        stringResource(com.ixnerex.localize.R.string.tool_mode_music),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.weight(1f))
                // The 48dp spacer takes the confirm button's place when no track is active, which
                // keeps the centred title from shifting.
                if (currentActive.value != null)
                    IconButton(onClick = { onTrackSelected(currentActive.value) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_task_24px),
                            contentDescription = stringResource(com.ixnerex.localize.R.string.desc_confirm_icon)
                        )
                    }
                else Spacer(Modifier.width(48.dp))
            }
            // The search field exists only in ITUNES mode; other modes show the genre pager alone.
            if (mode.value == MusicMode.ITUNES) {
                // The query is kept on TrackListVM as a TextFieldValue, and every keystroke is
                // passed to setNewSearchText.
                SearchView(value = trackListVM.query.value) {
                    trackListVM.setNewSearchText(it)
                }
            }
            // Search results replace the pager only while the query has non-blank text and the
            // mode is ITUNES. Leaving ITUNES keeps the query but brings back the pager.
            if (trackListVM.query.value.text.isNotBlank() && mode.value == MusicMode.ITUNES) {
                SearchMusicList(currentActive.value, currentPlay.value, {
                    // postValue hands the new value to the main thread later, so playPauseClick
                    // runs before LiveData observers see the new active track.
                    playVM.currentActive.postValue(it)
                    playVM.playPauseClick(it)
                }, progress.value)
            } else {
                // The chip row and the pager drive each other: a chip tap animates the pager, and
                // the settled page flows back through currentPageState as the selected chip.
                ChipGroup(
                    items = genres.value.map { it.title },
                    selectedItemIndex = currentPageState.value,
                    onSelectedChanged = { selectedIndex ->
                        scope.launch { pagerState.animateScrollToPage(selectedIndex) }
                    }
                )
                Spacer(Modifier.height(16.dp))
                // Each page builds its own MusicList for the genre at pageIndex, with the ITUNES
                // flag passed positionally as the second argument.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.Top,
                ) { pageIndex ->
                    MusicList(
                        genreId = genres.value[pageIndex].id,
                        mode.value == MusicMode.ITUNES,
                        currentActive.value,
                        currentPlay.value, {
                            playVM.currentActive.postValue(it)
                            playVM.playPauseClick(it)
                        }, progress.value
                    )
                }
            }
        }

        // Drawn after the Column inside the Box, so the button overlays the bottom of the lists.
        SelectMusicButton(viewModel, onTrackSelected)
    }

    val showConsentDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, so the collection starts once and lasts for the screen's time in composition.
    // Only true values open the dialog; false values are ignored.
    LaunchedEffect(Unit) {
        viewModel.showConsentDialogEvent.asFlow().collect {
            if (it) {
                showConsentDialog.value = true
            }
        }
    }

    if (showConsentDialog.value) {
        // The dialog can only be closed through its button (onDismissRequest). That switches to
        // ITUNES, hides the dialog and records that it was shown.
        ITunesConsentDialog(
            onDismissRequest = {
                viewModel.setMusicMode(MusicMode.ITUNES)
                showConsentDialog.value = false
                viewModel.saveConsentDialogShown()
            }
        )
    }
}

/**
 * The BoxScope receiver is what lets the button use align(BottomCenter). The screen can pass its
 * (SongEntity?) -> Unit callback here because function parameters are contravariant.
 */
@Composable
private fun BoxScope.SelectMusicButton(
    chooseTrackVM: ChooseTrackVM,
    onTrackSelected: (SongEntity) -> Unit = {}
) {
    // Holds the last picked Uri; the launcher result sets it to null when the picker is cancelled.
    val customAudio = remember { mutableStateOf<Uri?>(null) }
    val uploadCustom =
        rememberLauncherForActivityResult(GetContentWithMultiFilter()) { uri: Uri? ->
            customAudio.value = uri
        }
    // Keyed on the Uri, so each new pick restarts the effect. Picking the same Uri twice in a row
    // does not rerun it, since the key is unchanged.
    LaunchedEffect(customAudio.value) {
        customAudio.value?.let { uri ->
            val trackId = "custom_track_${System.currentTimeMillis()}"
            // onTrackSelected is called once for each SongEntity the flow emits, not just the
            // first.
            chooseTrackVM.getCustomSongEntity(trackId, uri).collect { song ->
                onTrackSelected(song)
            }
        }
    }
    // Opens the system content picker with a combined MIME filter string handed to
    // GetContentWithMultiFilter.
    Button(
        onClick = { uploadCustom.launch("audio/mpeg;video/*") },
        modifier = Modifier
            .align(alignment = Alignment.BottomCenter)
            .fillMaxWidth(0.7f)
            .padding(bottom = 22.dp),
        shape = RoundedCornerShape(32.dp),
        contentPadding = PaddingValues(vertical = 10.dp)
    ) {
        Icon(
            painterResource(R.drawable.ic_audio_24px),
            contentDescription = "audio file",
            modifier = Modifier.size(32.dp).padding(horizontal = 16.dp)
        )
        Text(
            stringResource(com.ixnerex.localize.R.string.choose_custom_audio),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Stateless: the caller owns the TextFieldValue and gets every edit back through onNewSearchQuery.
 */
@Composable
private fun SearchView(value: TextFieldValue,
                       onNewSearchQuery: (TextFieldValue) -> Unit) {
    // The controller can be absent in some hosts, which is why the search action uses a safe call
    // on it.
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    TextField(
        value = value,
        onValueChange = onNewSearchQuery,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .border(1.dp, Dark3, MaterialTheme.shapes.small)
            .focusRequester(focusRequester),
        textStyle = MaterialTheme.typography.h6.copy(
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        ),
        placeholder = {
            Text(stringResource(com.ixnerex.localize.R.string.placeholder_search_music))
        },
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_search_24px),
                contentDescription = "search icon",
            )
        },
        trailingIcon = {
            Image(
                painter = painterResource(com.garlero.resources.R.drawable.apple_music_bagde),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .clickable {
                        // Tapping the badge opens an external page through openUrl, using the
                        // composition's context.
                        openUrl(context, "https://www.apple.com/apple-music/")
                    }
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        shape = RoundedCornerShape(6.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = Color.Black.copy(alpha = 0.3F)
        )
    )
}

/**
 * Shows one paged track list for a genre and source pair, marking the highlighted and playing
 * tracks.
 */
@Composable
private fun MusicList(
    genreId: String,
    isItunes: Boolean,
    selectedTrack: SongEntity?,
    playTrack: SongEntity?,
    onItemClicked: (audio: SongEntity) -> Unit,
    progress: Float
) {
    // Called with the same ViewModelStoreOwner as the screen, so this resolves to the same
    // TrackListVM the screen uses.
    val vm = hiltViewModel<TrackListVM>()
    // The key joins the id and flag as a string, e.g. "42" and true become "42true". A new paging
    // flow is created only when either value changes.
    val flowItem = remember(genreId + isItunes) {
        vm.getMusic(genreId, isItunes)
    }
    val pagingItems = flowItem.flow.collectAsLazyPagingItems()

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The spinner is shown as a leading item only during a refresh; append loads add rows
        // without it.
        if (pagingItems.loadState.refresh == LoadState.Loading) {
            item { CircularProgressIndicator() }
        }
        // Null entries are placeholders not yet loaded and are skipped, so no row is drawn for
        // them.
        items(pagingItems.itemCount) { index ->
            pagingItems[index]?.let { song ->
                MusicItem(
                    song,
                    isSelected = song == selectedTrack,
                    isPlaying = song == playTrack,
                    onClick = onItemClicked,
                    progress = progress
                )
            }
        }
    }
}

/**
 * The pager is remembered without a key, so it lives as long as this list stays composed. A blank
 * query removes the list, and the next search builds a fresh pager.
 */
@Composable
private fun SearchMusicList(
    selectedTrack: SongEntity?,
    playTrack: SongEntity?,
    onItemClicked: (audio: SongEntity) -> Unit,
    progress: Float
) {
    val vm = hiltViewModel<TrackListVM>()
    val flowItem = remember {
        vm.getMusicSearchPager()
    }
    val pagingItems = flowItem.flow.collectAsLazyPagingItems()

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(pagingItems.itemCount) { index ->
            pagingItems[index]?.let { song ->
                MusicItem(
                    song,
                    isSelected = song == selectedTrack,
                    isPlaying = song == playTrack,
                    onClick = onItemClicked,
                    progress = progress
                )
            }
        }
    }
}

/**
 * The whole row is the tap target, and the selected row gets the secondary colour as its
 * background.
 */
@Composable
private fun MusicItem(
    item: SongEntity,
    isSelected: Boolean,
    isPlaying: Boolean,
    onClick: (SongEntity) -> Unit = {},
    progress: Float
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(item) }
            .let { if (isSelected) it.background(MaterialTheme.colors.secondary) else it },
        verticalAlignment = Alignment.CenterVertically
    ) {
        SongAvatar(item, isPlaying, progress)
        Column() {
            Text(
                item.title, color = MaterialTheme.colors.onBackground, fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                item.artist,
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
                fontSize = 15.sp, fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Stacks the artwork, a play or pause icon and, for the playing track, a progress ring, all
 * centred in one Box.
 */
@Composable
private fun SongAvatar(
    item: SongEntity,
    isPlaying: Boolean,
    progress: Float
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // The request is rebuilt only when artWork changes. Null artwork loads Uri.EMPTY with null
        // cache keys, so the placeholder stays visible.
        val request = remember(item.artWork) {
            ImageRequest.Builder(context)
                .data(item.artWork?.let { Uri.parse(it) } ?: Uri.EMPTY)
                .size(Size(100, 100))
                .crossfade(true)
                .diskCacheKey(item.artWork)
                .placeholder(R.drawable.placeholder)
                .memoryCacheKey(item.artWork)
                .build()
        }
        AsyncImage(
            model = request,
            contentDescription = "mediaUrl",
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
        // The playing track shows a primary-tinted pause icon at its own size, drawn inside the
        // 32dp ring. Other tracks show a 32dp play icon in the ambient content colour.
        Icon(
            painterResource(if (isPlaying) R.drawable.ic_music_pause else R.drawable.ic_music_play),
            contentDescription = "",
            modifier = if (isPlaying) Modifier else Modifier.size(32.dp),
            tint = if (isPlaying)
                MaterialTheme.colors.primary
            else
                LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        )
        // The determinate indicator draws progress as a fraction from 0 to 1, and only the playing
        // row shows it.
        if (isPlaying) {
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier.size(32.dp),
                strokeWidth = 3.dp,
                color = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * A pill-shaped segmented control with one tab per mode, reporting the tapped mode through
 * onModeSelected.
 */
@Composable
fun MusicTypeSwitcher(
    modifier: Modifier = Modifier,
    selected: MusicMode,
    onModeSelected: (MusicMode) -> Unit = {},
    availableModesList: List<MusicMode>
) {
    val appearance = LocalRoundedTabAppearance.current
    // indexOf returns -1 when selected is not in the list, and then no tab is highlighted.
    val ind = remember(selected) { derivedStateOf { availableModesList.indexOf(selected) } }
    Row(
        modifier = modifier.clip(RoundedCornerShape(20.dp))
            .background(appearance.tabInactiveColor).let {
                // The border is added only when the appearance defines an inactive border colour;
                // otherwise the modifier passes through unchanged.
                appearance.tabBorderInactiveColor?.let { borderColor ->
                    it.border(
                        1.dp,
                        borderColor,
                        shape = RoundedCornerShape(20.dp)
                    )
                } ?: it
            },
        verticalAlignment = Alignment.Top
    ) {

        // Tabs are drawn in list order, and each one compares its own index to the selected index
        // to decide whether it is highlighted.
        availableModesList.forEachIndexed { i, item ->
            MusicTypeSwitcherText(
                text = item.title(),
                selected = ind.value == i,
                onClick = {
                    onModeSelected(availableModesList[i])
                }
            )
        }
    }
}

/**
 * The selected tab gets the active pill background and no click handler, so tapping the current
 * mode never calls onModeSelected.
 */
@Composable
private fun MusicTypeSwitcherText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit = {}
) {
    val appearance = LocalRoundedTabAppearance.current
    val color =
        if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor
    Text(
        text, modifier = (if (selected) Modifier.clip(RoundedCornerShape(20.dp))
            .background(appearance.tabActiveColor)
        else Modifier.clickable(onClick = onClick))
            .padding(horizontal = 15.dp, vertical = 5.dp),
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}
