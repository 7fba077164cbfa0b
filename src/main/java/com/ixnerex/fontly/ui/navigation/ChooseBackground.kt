/*
 * Connects the background picker to navigation and gives callers a chooser built on the same view
 * model type. Both functions get SelectBackGroundVM from the ViewModelStoreOwner of the current
 * view tree, not from the navigation back stack entry. So the chooser and the destination reach
 * one instance whenever they share that owner. The destination sends each picked background to
 * that instance through onPhotoReady.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.garlero.engine.model.BackgroundColor
import com.garlero.engine.model.BackgroundImageUri
import com.garlero.engine.model.BackgroundImageUrl
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.ixnerex.fontly.ui.background.ChooseBackGroundScreen
import com.ixnerex.fontly.ui.editor.BackgroundType

@Composable
fun rememberBackgroundChooser(): ChooserBackGround {
    // checkNotNull throws IllegalStateException when the view tree has no ViewModelStoreOwner
    // attached.
    val selectBackGroundVM: SelectBackGroundVM =
        hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    return ChooserBackGround(selectBackGroundVM)
}

fun NavGraphBuilder.addBackgroundNavigation(navController: NavHostController) {
    composable(RootScreen.ChooseBackground.route) {
        val selectBackGroundVM: SelectBackGroundVM =
            hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
        // Delegated state, so the handler value is read again on each recomposition; onGoToBuyNow
        // clears its pending action before opening the purchase screen.
        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        // Each selection callback navigates up first and then wraps the result in a background
        // model for onPhotoReady.
        ChooseBackGroundScreen(
            onColorSelected = { gradientColor ->
                navController.navigateUp()
                selectBackGroundVM.onPhotoReady(BackgroundColor(gradientColor))
            },
            onBackGroundImageUrl = { image, isFree ->
                navController.navigateUp()
                selectBackGroundVM.onPhotoReady(BackgroundImageUrl(image))
            },
            onBackGroundImageUri = { image ->
                navController.navigateUp()
                selectBackGroundVM.onPhotoReady(BackgroundImageUri(image))
            },
            onGoBack = {
                navController.navigateUp()
            },
            onGoToBuyNow = {
                premiumFeatureHandler.clearAction()
                navController.navigate(RootScreen.BuyNow.navigate())
            },
            lastBackType = BackgroundType.GALLERYIMAGE
        )
    }
}
