/*
 * Maps an image action and its URL to a background operation. SELECT hands the URL to the callback
 * with false as its second argument, while COPY and DOWNLOAD pass a block to the premium handler's
 * handle that launches a coroutine, calls the view model and shows a snackbar with the matching
 * result message.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import com.ixnerex.backgrounds.ui.BackgroundVm
import com.garlero.apphudbuy.PremiumFeatureHandler
import com.ixnerex.commonandroid.ui.components.ImageAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackgroundActionHandler(
    private val onBackGroundImageUrl: (String, Boolean) -> Unit,
    private val premiumFeatureHandlerState: State<PremiumFeatureHandler>,
    private val scope: CoroutineScope,
    private val bgVM: BackgroundVm,
    private val snackbarHostState: SnackbarHostState,
    private val messageCopiedOK: String,
    private val messageCopiedNotOK: String,
    private val messageSavedOK : String,
    private val messageSavedNotOK : String,
    ) : (ImageAction, String) -> Unit {

    /**
     * Implementing the function type lets an instance be passed wherever an (ImageAction, String)
     * -> Unit is expected, and any other action falls to the else branch and does nothing.
     */
    override fun invoke(action: ImageAction, imageUrl: String): Unit = when (action) {
        ImageAction.SELECT ->  onBackGroundImageUrl(imageUrl, false)
        // The State is read on each call, so the current PremiumFeatureHandler is used, not the
        // one present at construction.
        ImageAction.COPY -> premiumFeatureHandlerState.value.handle {
            scope.launch {
                val success = bgVM.copyBackgroundToClipboard(imageUrl)
                // Because showSnackbar suspends, it runs inside scope; for example, a false copy
                // result shows messageCopiedNotOK.
                snackbarHostState.showSnackbar(if (success) messageCopiedOK else messageCopiedNotOK)
            }
        }
        ImageAction.DOWNLOAD -> premiumFeatureHandlerState.value.handle {
            scope.launch {
                val success = bgVM.downloadBackgroundToGallery(imageUrl)
                snackbarHostState.showSnackbar(if (success) messageSavedOK else messageSavedNotOK)
            }
        }
        else -> Unit
    }
}
