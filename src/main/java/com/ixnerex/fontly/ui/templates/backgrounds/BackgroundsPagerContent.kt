/*
 * Renders one page of a pager of background sources, choosing the source by comparing the page
 * index with each ChipType's position in tabs. Callbacks, the view model, coroutine scope,
 * snackbar host and message strings arrive once through the constructor, and invoke routes them to
 * the page shown. Gallery reports a Uri, collections get an ImageActionHandler, and colors report
 * a GradientColor. Pexels and Unsplash forward each action and url to a newly built handler. Since
 * the class is itself a composable function type, an instance can serve directly as the pager's
 * page content.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import android.net.Uri
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerScope
import com.garlero.engine.model.GradientColor
import com.garlero.choosemedia.gallery.SelectPhotoScreenExt
import com.garlero.images.ui.PexelsImages
import com.garlero.images.ui.UnsplashImages
import com.ixnerex.backgrounds.ui.BackGroundImages
import com.ixnerex.backgrounds.ui.BackgroundVm
import com.garlero.apphudbuy.PremiumFeatureHandler
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.ui.background.BackgroundColors
import kotlinx.coroutines.CoroutineScope

// Pager page content: shows the source matching the tab at the given page index.
internal class BackgroundsPagerContent(
    private val onExternalImage: (Uri) -> Unit,
    private val onGoToBuyNow: () -> Unit,
    private val onColorSelected: (GradientColor) -> Unit,
    private val onBackGroundImageUrl: (String, Boolean) -> Unit,
    private val premiumFeatureHandlerDelegate: State<PremiumFeatureHandler>,
    private val scope: CoroutineScope,
    private val bgVM: BackgroundVm,
    private val snackbarHostState: SnackbarHostState,
    private val messageCopiedOK: String,
    private val messageCopiedNotOK: String,
    private val messageSavedOK: String,
    private val messageSavedNotOK: String,
    private val isUserPremiumDelegate: State<Boolean>,
) : @Composable (PagerScope, Int) -> Unit {
    /**
     * As a composable override this runs during composition, so the handler objects and values
     * read below are rebuilt on each recomposition of a page.
     */
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
            // The order in tabs, not ChipType order, decides which page shows which source; a type
            // absent from tabs yields indexOf -1 and matches no page, and a page matching no
            // branch draws nothing.
            if (page == tabs.indexOf(ChipType.GALLERY)) {
                // Only the picked photo's Uri is forwarded; the second argument is dropped.
                SelectPhotoScreenExt(onPhotoClick = { uri, _ -> onExternalImage(uri) })
            } else if (page == tabs.indexOf(ChipType.COLLECTIONS)) {
                // Reading isUserPremiumDelegate.value here makes this page recompose when that
                // State changes, while the premium handler is passed as the State object itself.
                BackGroundImages(
                    onBackgroundImageAction = ImageActionHandler(
                        onBackGroundImageUrl = onBackGroundImageUrl,
                        premiumFeatureHandler = premiumFeatureHandlerDelegate,
                        scope = scope,
                        bgVM = bgVM,
                        snackbarHostState = snackbarHostState,
                        messageCopiedOK = messageCopiedOK,
                        messageCopiedNotOK = messageCopiedNotOK,
                        messageSavedOK = messageSavedOK,
                        messageSavedNotOK = messageSavedNotOK,
                    ),
                    showPremiumIcon = isUserPremiumDelegate.value,
                    showBuyNowOnAddingPremiumContent = BuildConfig.buy_now_on_adding_premium_content,
                    onGoToBuyNow = onGoToBuyNow,
                )
            } else if (page == tabs.indexOf(ChipType.COLORS)) {
                BackgroundColors(onColorSelected = onColorSelected)
            } else if (page == tabs.indexOf(ChipType.PEXELS)) {
                // A new BackgroundActionHandler is built for every action and called at once with
                // action and url; the third argument is ignored.
                PexelsImages(
                    onAction = { action, url, _ -> BackgroundActionHandler(
                        onBackGroundImageUrl = onBackGroundImageUrl,
                        premiumFeatureHandlerState = premiumFeatureHandlerDelegate,
                        scope = scope,
                        bgVM = bgVM,
                        snackbarHostState = snackbarHostState,
                        messageCopiedOK = messageCopiedOK,
                        messageCopiedNotOK = messageCopiedNotOK,
                        messageSavedOK = messageSavedOK,
                        messageSavedNotOK = messageSavedNotOK,
                    )(action, url) }
                )
            } else if (page == tabs.indexOf(ChipType.UNSPLASH)) {
                // Same routing as Pexels, but through BackgroundActionHandler2.
                UnsplashImages(
                    onAction = { action, url, _ -> BackgroundActionHandler2(
                        onBackGroundImageUrl = onBackGroundImageUrl,
                        premiumFeatureHandlerState = premiumFeatureHandlerDelegate,
                        scope = scope,
                        bgVM = bgVM,
                        snackbarHostState = snackbarHostState,
                        messageCopiedOK = messageCopiedOK,
                        messageCopiedNotOK = messageCopiedNotOK,
                        messageSavedOK = messageSavedOK,
                        messageSavedNotOK = messageSavedNotOK,
                    )(action, url) }
                )
            }
        }


}
