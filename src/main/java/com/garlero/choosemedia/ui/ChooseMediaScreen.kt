/*
 * Lets the user pick media from several source tabs and passes the chosen resources to
 * onResourceSelected, downloading some of them first. A chip row and a horizontal pager share one
 * pager state, and each page reports picks through a selection listener that either adds to the
 * shared MultiItemsWrapper or, for a single pick, decides on the spot whether a download is
 * needed. Setting the downloadResource flag blurs the screen and overlays DownloadingScreen, which
 * converts every resource in the wrapper through MediaDownloadVm, tracks the progress and then
 * delivers the converted list. The selection bar appears once the wrapper holds items and can also
 * set that flag.
 */
package com.garlero.choosemedia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.choosemedia.ChooseMediaVM
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.multi.MediaItemWrapper
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.ixnerex.commonandroid.compose.LoadingState
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout
import com.ixnerex.commonandroid.ui.LoadingScreen
import com.ixnerex.commonandroid.ui.LoadingType
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.localize.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Because && binds tighter than ||, a web resource qualifies when it is a video or
 * downloadWebImages is on, and a gallery resource qualifies when it is external with
 * downloadExternalGalleryMedia on, or when it is a GIF whatever the flags. For example, a local
 * GIF with both flags false returns true, while a web image with downloadWebImages false returns
 * false.
 */
private fun isResourcesToDownload(
    resource: MediaResource,
    downloadWebImages: Boolean,
    downloadExternalGalleryMedia: Boolean
) = resource is MediaResource.WebResource
        && (resource.isVideo || downloadWebImages)
        || resource is MediaResource.GalleryResource
        && (resource.externalResource && downloadExternalGalleryMedia || resource.type == GalleryResourceType.GIF)

/**
 * Returns true when at least one item's resource needs downloading; an empty list gives false.
 */
internal fun hasResourcesToDownload(
    items: List<MediaItemWrapper>,
    downloadWebImages: Boolean,
    downloadExternalGalleryMedia: Boolean
): Boolean = items.any { isResourcesToDownload(it.resource, downloadWebImages, downloadExternalGalleryMedia) }


/**
 * Single-mode overload that wraps mode into a one-element list and forwards every other argument
 * unchanged. The default wrapper is remembered without keys, so later changes to itemsCount or
 * keepOrder do not rebuild it.
 */
@Composable
fun ChooseMediaScreen(
    modifier: Modifier = Modifier,
    mode: SelectGalleryMediaMode = SelectGalleryMediaMode.IMAGE,
    onResourceSelected: (List<MediaResource>) -> Unit = {},
    onGoBack: () -> Unit = {},
    onGoToBuyNow: () -> Unit = {},
    downloadWebImages: Boolean = false,
    downloadExternalGalleryMedia: Boolean = false,
    chooseMediaTypes: List<ChooseMediaType> = remember {
        listOf(
            ChooseMediaType.GALLERY,
            ChooseMediaType.PEXELS_IMAGE,
            ChooseMediaType.UNSPLASH,
            ChooseMediaType.COLLECTIONS
        )
    },
    itemsCount: Int = 1,
    keepOrder: Boolean = false,
    wrapper: MultiItemsWrapper = remember { MultiItemsWrapper(itemsCount, keepOrder) },
    showTopBar: Boolean = true,
    snackbarHostState: SnackbarHostState
) = ChooseMediaScreen(
    modifier = modifier,
    modes = listOf(mode),
    onResourceSelected = onResourceSelected,
    onGoBack = onGoBack,
    onGoToBuyNow = onGoToBuyNow,
    downloadWebImages = downloadWebImages,
    downloadExternalGalleryMedia = downloadExternalGalleryMedia,
    chooseMediaTypes = chooseMediaTypes,
    itemsCount = itemsCount,
    keepOrder = keepOrder,
    wrapper = wrapper,
    showTopBar = showTopBar,
    snackbarHostState = snackbarHostState
)

@Composable
fun ChooseMediaScreen(
    modifier: Modifier = Modifier,
    modes: List<SelectGalleryMediaMode> = listOf(SelectGalleryMediaMode.IMAGE),
    onResourceSelected: (List<MediaResource>) -> Unit = {},
    onGoBack: () -> Unit = {},
    onGoToBuyNow: () -> Unit = {},
    downloadWebImages: Boolean = false,
    downloadExternalGalleryMedia: Boolean = false,
    chooseMediaTypes: List<ChooseMediaType> = remember {
        listOf(
            ChooseMediaType.GALLERY,
            ChooseMediaType.PEXELS_IMAGE,
            ChooseMediaType.UNSPLASH,
            ChooseMediaType.COLLECTIONS
        )
    },
    itemsCount: Int = 1,
    keepOrder: Boolean = false,
    wrapper: MultiItemsWrapper = remember { MultiItemsWrapper(itemsCount, keepOrder) },
    showTopBar: Boolean = true,
    snackbarHostState: SnackbarHostState
) {
    // The view model is used here only to read and store the last chosen media type.
    val vm: ChooseMediaVM = hiltViewModel()
    val scope = rememberCoroutineScope()
    // When true, this flag blurs the Scaffold and shows the download overlay; it is set by a
    // single pick that needs a download or by the SelectionBar callback.
    var downloadResource by remember { mutableStateOf(false) }
    val maxAddedStr = stringResource(R.string.added_the_maximum_number_of_files)
    // The lambda is remembered per itemsCount only, so the other values it captures come from the
    // composition in which itemsCount last changed.
    val selectListener: (String, MediaResource) -> Unit =
        remember(itemsCount) { { id, res ->
            if (itemsCount > 1) {
                // In multi-pick mode the pick goes into the wrapper, and a false result shows the
                // maximum-files snackbar.
                val result = wrapper.chooseItem(id, res)
                if (!result) {
                    scope.launch {
                        snackbarHostState.showSnackbar(maxAddedStr)
                    }
                }
            } else {
                // With a single pick, a web video for example needs downloading, so it is stored
                // in the wrapper and the overlay later reads it from wrapper.list; anything else
                // is returned immediately as a one-item list.
                val doDownload = hasResourcesToDownload(
                    listOf(MediaItemWrapper(id, res)),
                    downloadWebImages,
                    downloadExternalGalleryMedia
                )
                if (doDownload) {
                    wrapper.chooseItem(id, res)
                    downloadResource = true
                } else {
                    onResourceSelected(listOf(res))
                }
            }
        } }

    Scaffold(
        modifier = modifier
            .navigationBarsPadding()
            .let {
                if (downloadResource) {
                    it.blur(20.dp)
                } else it
            },
        topBar = {
            if (showTopBar) {
                SimpleTopAppBar(
                    text = stringResource(id = R.string.select_media_resource),
                    onClose = onGoBack,
                )
            }
        },
    ) {

        val cornerRadius: Dp = 0.dp
        // The decorator is built once and stays bound to this wrapper and the zero corner radius.
        val itemDecorator = remember { defItemDecorator(wrapper, cornerRadius) }
        Box(modifier = Modifier.fillMaxSize()) {
            // The 146dp bottom padding uses the same condition as the selection bar's visibility,
            // so the last rows are not hidden under the bar.
            Column(
                modifier = if (wrapper.selectedCount > 0) Modifier.padding(bottom = 146.dp) else Modifier,
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // One pager page per media type, in the order of chooseMediaTypes.
                val pagerState = rememberPagerState { chooseMediaTypes.size }
                // Recomputes the highlighted chip only when the pager's current page changes,
                // including after a swipe.
                val currentSelected by remember {
                    derivedStateOf {
                        chooseMediaTypes[pagerState.currentPage]
                    }
                }
                // observeLastUsedTab runs once, when this first enters composition.
                LaunchedEffect(key1 = Unit) {
                    observeLastUsedTab(vm, chooseMediaTypes, pagerState)
                }
                ChipGroup(selectedItem = currentSelected, list = chooseMediaTypes)
                {
                    // A chip tap records the type in the view model, then scrolls the pager in a
                    // coroutine because scrolling suspends.
                    vm.lastMediaType = it
                    scope.launch {
                        scrollToTab(pagerState, chooseMediaTypes, it)
                    }
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each page receives its index and resolves its own media type from
                    // chooseMediaTypes.
                    MediaPage(
                        chooseMediaTypes,
                        itemsCount,
                        wrapper,
                        selectListener,
                        itemDecorator,
                        cornerRadius,
                        modes,
                        onGoToBuyNow,
                        page = it
                    )
                }

            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The bar slides in and out by its own full height.
                AnimatedVisibility(
                    visible = wrapper.selectedCount > 0,
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }) {
                    SelectionBar(
                        wrapper,
                        downloadWebImages,
                        downloadExternalGalleryMedia,
                        onResourceSelected,
                        {
                            // The SelectionBar callback can start or stop the download overlay.
                            downloadResource = it
                        })

                }
            }
        }
    }


    // Drawn after the Scaffold so it sits on top, and the pointer modifier stops touches from
    // reaching the blurred content below.
    if (downloadResource) {
        AnimatedVisibility(
            visible = true,
            modifier = Modifier.pointerInput(Unit) { blockPointerInput() }
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))) {
                // The list is taken from the wrapper, so in single-pick mode it holds just the
                // item stored by the listener.
                DownloadingScreen(
                    list = wrapper.list.map { it.resource },
                    onResult = onResourceSelected,
                    downloadWebImages = downloadWebImages,
                    downloadExternalGalleryMedia = downloadExternalGalleryMedia,
                    onGoBack = onGoBack
                )

            }
        }
    }
}

/**
 * Downloads every resource that needs it, replaces each with a cached or background resource,
 * shows the progress, and reports the converted list once through onResult.
 */
@Composable
private fun DownloadingScreen(
    onResult: (List<MediaResource>) -> Unit = {},
    onGoBack: () -> Unit = {},
    downloadWebImages: Boolean,
    downloadExternalGalleryMedia: Boolean,
    list: List<MediaResource>? = null,
) {
    val vm: MediaDownloadVm = hiltViewModel()
    var progress by remember { mutableStateOf(0f) }
    // The effect runs only once, so this lets it call the newest onResult rather than the one
    // captured at launch.
    val rememberedOnResult by rememberUpdatedState(onResult)
    LaunchedEffect(Unit) {
        // Progress steps come only from resources that need downloading; for example, two
        // downloads in a list of five add 0.5 each. A null list falls back to 1, and a count of
        // zero causes no division because no branch then adds progress.
        val elementsCount = list?.count {
            isResourcesToDownload(
                it,
                downloadWebImages,
                downloadExternalGalleryMedia
            )
        } ?: 1
        // accumulated progress of finished downloads, mirrored into the state
        var downloadedProgress = 0f
        val result = list?.map {
            when {
                // This repeats the web half of isResourcesToDownload, so these are exactly the
                // items counted above.
                it is MediaResource.WebResource && (it.isVideo || downloadWebImages) -> {
                    val flow =
                        if (it.isVideo) vm.downloadVideo(it.url) else vm.downloadImage(it.url)
                    var uri: MediaResource? = null
                    // Success bumps the progress and yields a cached video URL or a background
                    // URL, Error yields an empty URL, and Progress clears uri to null.
                    flow
                        .onEach { value ->
                            uri = when (value) {
                                is MediaDownloadVm.DownloadedFile.Success -> {
                                    downloadedProgress += 1f / elementsCount
                                    progress = downloadedProgress
                                    if (it.isVideo) {
                                        MediaResource.CachedVideoUrl(value.url.toString())
                                    } else MediaResource.BackgroundUrl(value.url.toString())
                                }

                                is MediaDownloadVm.DownloadedFile.Error -> MediaResource.EmptyUrl()
                                is MediaDownloadVm.DownloadedFile.Progress -> null
                            }
                        }
                        .transformWhile { value ->
                            emit(value)
                            // Collection continues through Progress events and stops after the
                            // first Success or Error, so uri keeps that final value; a flow that
                            // ends after only Progress events leaves uri null.
                            value is MediaDownloadVm.DownloadedFile.Progress
                        }.collect()
                    uri
                }

                it is MediaResource.GalleryResource && (it.externalResource && downloadExternalGalleryMedia || it.type == GalleryResourceType.GIF) -> {
                    // This suspends inside the effect until the media is copied, so items are
                    // processed one at a time in list order.
                    val uri = vm.downloadMediaUri(it.uri, it.isVideoResource())
                    downloadedProgress += 1f / elementsCount
                    progress = downloadedProgress
                    // A video becomes a cached video URI, a GIF is rebuilt as a GIF
                    // GalleryResource on the new URI, and anything else becomes a background URI.
                    when {
                        it.isVideoResource() -> MediaResource.CachedVideoUri(uri)
                        it.type == GalleryResourceType.GIF -> MediaResource.GalleryResource(
                            uri,
                            GalleryResourceType.GIF,
                            false
                        )

                        else -> MediaResource.BackgroundUri(uri)
                    }
                }

                else -> it
            }
        }
        // Null entries from web downloads that never finished are dropped, and a null list reports
        // an empty list.
        rememberedOnResult(result?.filterNotNull() ?: emptyList())
    }
    // Rebuilt whenever progress changes, so the custom loading layout sees each update.
    val loadingState = remember {
        derivedStateOf {
            LoadingState(
                progress,
                LoadingType.DOWNLOADING_MEDIA
            )
        }
    }
    // If a loading layout is supplied through the composition local, it renders the state;
    // otherwise LoadingScreen shows a percentage, for example 0.5 becomes 50.
    LocalResourceLoadingLayout.current?.let {
        it(loadingState)
    } ?: LoadingScreen(
        progress = (progress * 100).toInt(),
        type = LoadingType.DOWNLOADING_MEDIA
    )
}
