/*
 * Acts as an (ImageAction, String) -> Unit callback for background images. It forwards SELECT
 * straight to onBackGroundImageUrl, and routes COPY and DOWNLOAD through the premium handler,
 * whose block starts a coroutine that reports success or failure in a snackbar.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import com.ixnerex.backgrounds.ui.BackgroundVm
import com.garlero.apphudbuy.PremiumFeatureHandler
import com.ixnerex.commonandroid.ui.components.ImageAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackgroundActionHandler2(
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
     * The return type is inferred from the when expression; every branch yields Unit, since
     * handle's result is used as the branch value.
     */
    override fun invoke(action: ImageAction, imageUrl: String) = when (action) {
        ImageAction.SELECT ->  onBackGroundImageUrl(imageUrl, false)
        ImageAction.COPY -> premiumFeatureHandlerState.value.handle {
            scope.launch {
                val success = bgVM.copyBackgroundToClipboard(imageUrl)
                snackbarHostState.showSnackbar(if (success) messageCopiedOK else messageCopiedNotOK)
            }
        }
        // Nothing is launched unless handle invokes the block it is given.
        ImageAction.DOWNLOAD -> premiumFeatureHandlerState.value.handle {
            scope.launch {
                val success = bgVM.downloadBackgroundToGallery(imageUrl)
                // A true result from downloadBackgroundToGallery shows messageSavedOK, and false
                // shows messageSavedNotOK.
                snackbarHostState.showSnackbar(if (success) messageSavedOK else messageSavedNotOK)
            }
        }
        else -> Unit
    }
}
