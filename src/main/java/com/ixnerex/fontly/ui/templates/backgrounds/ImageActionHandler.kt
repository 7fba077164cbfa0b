/*
 * Routes an image action from the backgrounds screen to its effect. Selection goes straight to the
 * URL callback along with the lock flag. Copy and download pass through the premium feature
 * handler, then run the view model's suspending operation in the given scope and report success or
 * failure in a snackbar.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State

import com.ixnerex.backgrounds.ui.BackgroundVm
import com.garlero.apphudbuy.PremiumFeatureHandler
import com.ixnerex.commonandroid.ui.components.ImageAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
internal class ImageActionHandler(
    private val onBackGroundImageUrl: (String, Boolean) -> Unit,
    private val premiumFeatureHandler: State<PremiumFeatureHandler>,
    private val scope: CoroutineScope,
    private val bgVM: BackgroundVm,
    private val snackbarHostState: SnackbarHostState,
    private val messageCopiedOK: String,
    private val messageCopiedNotOK: String,
    private val messageSavedOK: String,
    private val messageSavedNotOK: String,
) : (ImageAction, String, Boolean) -> Unit {
    override fun invoke(action: ImageAction, imageUrl: String, isLock: Boolean) {
        // Actions other than these three fall through to the empty branch and do nothing.
        when (action) {
            ImageAction.SELECT -> onBackGroundImageUrl(imageUrl, isLock)

            // The handler is read from its State on every call, so the current value is used; the
            // copy starts only if that handler runs the block.
            ImageAction.COPY -> premiumFeatureHandler.value.handle {
                scope.launch {
                    val result = bgVM.copyBackgroundToClipboard(imageUrl)
                    val message = if (result) messageCopiedOK else messageCopiedNotOK
                    snackbarHostState.showSnackbar(message)
                }
            }

            ImageAction.DOWNLOAD -> premiumFeatureHandler.value.handle {
                scope.launch {
                    val result = bgVM.downloadBackgroundToGallery(imageUrl)
                    val message = if (result) messageSavedOK else messageSavedNotOK
                    snackbarHostState.showSnackbar(message)
                }
            }

            else -> {}
        }
    }
}
