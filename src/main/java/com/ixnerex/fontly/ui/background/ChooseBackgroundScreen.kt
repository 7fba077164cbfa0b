/*
 * Shows a background picker: a top bar over a chip row and a five-page horizontal pager, with one
 * page per background source (device gallery, Pexels, Unsplash, collections, colors). The chips
 * and the pager share one pager state. Tapping a chip animates the pager to that page, and the
 * highlighted chip is worked out from the pager's current page. Picks from each page go to the
 * caller's callbacks. On entry the pager scrolls to the tab that matches the last background type.
 */
package com.ixnerex.fontly.ui.background

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garlero.engine.model.GradientColor
import com.garlero.choosemedia.gallery.SelectPhotoScreenExt
import com.garlero.choosemedia.ui.BackgroundColors
import com.garlero.images.ui.PexelsImages
import com.garlero.images.ui.UnsplashImages
import com.ixnerex.backgrounds.ui.BackGroundImages
import com.garlero.apphudbuy.billingVm
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.commonandroid.ui.components.ImageAction
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.editor.BackgroundType
import com.ixnerex.fontly.ui.templates.backgrounds.ChipGroup
import com.ixnerex.fontly.ui.templates.backgrounds.ChipType
import kotlinx.coroutines.launch

/**
 * The order of this list sets both the chip order and the page index of each source, since pages
 * are matched by indexOf. The pager's count of 5 assumes the list has five entries.
 */
val tabs = listOf(
    ChipType.GALLERY,
    ChipType.PEXELS,
    ChipType.UNSPLASH,

    ChipType.COLLECTIONS,
    ChipType.COLORS,
)

/**
 * Web images open the collections tab, not Pexels or Unsplash, so WEBIMAGE leads to index 3.
 */
private fun BackgroundType.toTabView() = when (this) {
    BackgroundType.COLOR -> ChipType.COLORS
    BackgroundType.GALLERYIMAGE -> ChipType.GALLERY
    BackgroundType.WEBIMAGE -> ChipType.COLLECTIONS
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ChooseBackGroundScreen(
    onColorSelected: (GradientColor) -> Unit = {},
    onBackGroundImageUrl: (String, Boolean) -> Unit = { _, _ -> },
    onBackGroundImageUri: (Uri) -> Unit = {},
    onGoBack: () -> Unit = {},
    onGoToBuyNow: () -> Unit = {},
    lastBackType: BackgroundType = BackgroundType.COLOR,
) {
    val billingVm = billingVm()
    // Collected as state so the collections page recomposes when the premium status changes.
    val userPremium = billingVm.userPremium.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            SimpleTopAppBar(
                text = stringResource(id = R.string.backgrounds),
                onClose = onGoBack,
            )
        },
    ) { innerPaddings ->
        Column {
            val pagerState = rememberPagerState()

            // Keyed on lastBackType, so the jump runs again only when that value changes. For
            // example, COLOR maps to COLORS at index 4, so the pager animates to the last page.
            LaunchedEffect(lastBackType) {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(tabs.indexOf(lastBackType.toTabView()))
                }
            }

            // derivedStateOf recomputes only when currentPage changes, so the chip row follows
            // swipes as well as taps.
            val currentType by remember {
                derivedStateOf { tabs[pagerState.currentPage] }
            }

            ChipGroup(
                list = tabs,
                selectedItem = currentType,
            ) { chipType ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(tabs.indexOf(chipType))
                }
            }

            HorizontalPager(
                count = 5,
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { pageIndex ->
                when (pageIndex) {
                    // Branches compare against indexOf rather than fixed numbers, so reordering
                    // tabs moves each page with its chip. A type missing from tabs gives -1, which
                    // no page index in 0..4 can equal.
                    tabs.indexOf(ChipType.GALLERY) -> {
                        // Gallery picks return a Uri, and the click's second argument is ignored.
                        SelectPhotoScreenExt(
                            onPhotoClick = { uri, _ -> onBackGroundImageUri(uri) },
                        )
                    }

                    tabs.indexOf(ChipType.COLLECTIONS) -> {
                        BackGroundImages(
                            onBackgroundImageAction = { action, imageUrl, fromCollections ->
                                if (action == ImageAction.SELECT) {
                                    // Only SELECT actions reach the caller, and other actions are
                                    // dropped here. The collections flag comes from the image list
                                    // itself.
                                    onBackGroundImageUrl(imageUrl, fromCollections)
                                }
                            },
                            isUserPremium = userPremium.value,
                            showBuyNowOnAddingPremiumContent = BuildConfig.buy_now_on_adding_premium_content,
                            onGoToBuyNow = onGoToBuyNow,
                        )
                    }

                    tabs.indexOf(ChipType.PEXELS) -> {
                        PexelsImages(onAction = { action, imageUrl, _ ->
                            if (action == ImageAction.SELECT) {
                                // Images from this source always report false for the collections
                                // flag, as Unsplash does below.
                                onBackGroundImageUrl(imageUrl, false)
                            }
                        })
                    }

                    tabs.indexOf(ChipType.UNSPLASH) -> {
                        UnsplashImages(onAction = { action, imageUrl, _ ->
                            if (action == ImageAction.SELECT) {
                                onBackGroundImageUrl(imageUrl, false)
                            }
                        })
                    }

                    tabs.indexOf(ChipType.COLORS) -> {
                        // A picked gradient is passed straight to the caller without any premium
                        // check.
                        BackgroundColors(onColorSelected)
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
