/*
 * Builds a background-picker screen where a row of chips and a horizontal pager share one pager
 * state, and page i matches entry i of tabs. The selected chip is derived from the pager's current
 * page, and chip taps go through OnChipTypeSelected with the coroutine scope and pager state. Each
 * page's content comes from BackgroundsPagerContent, which gets the caller's callbacks, the view
 * model, the snackbar host, localized result messages, and the premium status and handler.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garlero.engine.model.GradientColor
import com.ixnerex.backgrounds.ui.BackgroundVm
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.ixnerex.commonandroid.ui.CustomSnackbarHost
import com.ixnerex.fontly.R

/**
 * The order here sets both the chip order and the page order, because selectedType indexes this
 * list by the pager's current page.
 */
val tabs = listOf(
    ChipType.PEXELS,
    ChipType.UNSPLASH,
    ChipType.GALLERY,
    ChipType.COLLECTIONS,
    ChipType.COLORS
)

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BackgroundsScreen(
    onExternalImage: (Uri) -> Unit = {},
    onColorSelected: (GradientColor) -> Unit = {},
    onBackGroundImageUrl: (url: String, fromCollections: Boolean) -> Unit = { _, _ -> },
    onGoToBuyNow: () -> Unit = {}
) {

    val vm: BackgroundVm = hiltViewModel()

    // collectAsState recomposes the screen whenever the premium flag emits a new value.
    val isUserPremium: Boolean by billingVm().userPremium.collectAsState()

    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // derivedStateOf updates only when currentPage changes; for example, page 2 gives
    // ChipType.GALLERY.
    val selectedType by remember { derivedStateOf { tabs[pagerState.currentPage] } }

    // These are resolved here, where stringResource can be called, so the pager content receives
    // plain strings.
    val messageSavedOK = stringResource(id = R.string.image_saved_ok)
    val messageSavedNotOK = stringResource(id = R.string.image_saved_not_ok)
    val messageCopiedOK = stringResource(id = R.string.image_copied_ok)
    val messageCopiedNotOK = stringResource(id = R.string.image_copied_not_ok)

    // The scaffold, CustomSnackbarHost and the page content all get this same host, so messages
    // posted by a page appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)

    val premiumFeatureHandler by rememberPremiumFeatureHandler()

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            CustomSnackbarHost(hostState = snackbarHostState)
        }
    ) {
        // Modifier.padding(it) applies the scaffold's content padding so the chips and pages are
        // not covered by scaffold elements.
        Column(
            modifier = Modifier.padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ChipGroup(
                list = tabs,
                selectedItem = selectedType,
                onSelectedChanged = OnChipTypeSelected(scope, pagerState),
            )

            // count must equal tabs.size, or tabs[currentPage] can go out of range.
            // rememberUpdatedState lets page content read the latest premium values without being
            // rebuilt.
            HorizontalPager(
                count = 5,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                verticalAlignment = Alignment.Top,
                content = BackgroundsPagerContent(
                    onExternalImage,
                    onGoToBuyNow,
                    onColorSelected,
                    onBackGroundImageUrl,
                    rememberUpdatedState(premiumFeatureHandler),
                    scope,
                    vm,
                    snackbarHostState,
                    messageCopiedOK,
                    messageCopiedNotOK,
                    messageSavedOK,
                    messageSavedNotOK,
                    rememberUpdatedState(isUserPremium)
                )
            )
        }
    }
}
