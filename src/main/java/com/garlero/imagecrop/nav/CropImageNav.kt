/*
 * Connects an image-crop screen to Compose Navigation. A composition local carries the host's
 * NavController. rememberImageCropper pairs that controller with a Hilt CropImgVM in an
 * ImageCropper. addImageCropNavigation registers the route whose screen reads the bitmap, rect and
 * matrix from a CropImgVM. Both functions take the view model from the view tree's
 * ViewModelStoreOwner rather than the back-stack entry, so they get the same instance.
 */
package com.garlero.imagecrop.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.garlero.imagecrop.CropImageScreen

internal const val imageCropRoute = "imageCropFeatureScreen"

/**
 * Static local with a null default, so a caller outside a provider gets a null controller.
 */
public val NavigationControllerForImageCropper: ProvidableCompositionLocal<NavController?> =
    staticCompositionLocalOf { null }

/**
 * Set the navigationController to your NavHost like that:
 *
 * ```
 *  CompositionLocalProvider(
 *          NavigationControllerForImageCropper provides navController,
 *      ) {
 *          NavHost(
 *              navController = navController,
 *              startDestination = "images",
 *          )
 *  }
 * ```
 *
 * Use it inside the composable to start the cropper
 */
@Composable
public fun rememberImageCropper(): ImageCropper {
    val navController = NavigationControllerForImageCropper.current
    // checkNotNull throws IllegalStateException if no ViewModelStoreOwner is attached to the view
    // tree.
    val viewModelStoreOwner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    val vm: CropImgVM = hiltViewModel(viewModelStoreOwner)
    return ImageCropper(vm, navController)
}

public fun NavGraphBuilder.addImageCropNavigation(navController: NavHostController) {
    composable(imageCropRoute) {
        // Same owner lookup as rememberImageCropper, so this is the CropImgVM handed to
        // ImageCropper.
        val vm: CropImgVM = hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
        val bitmap = vm.bitmap
        // With no bitmap set, the route renders nothing.
        if (bitmap != null) {
            CropImageScreen(
                bitmap,
                vm.rect,
                vm.matrix,
                onClose = {
                    navController.navigateUp()
                },
                listener = { matrix, rect, degrees ->
                    navController.navigateUp()
                    vm.onMatrixReady.onResult(matrix, rect, degrees)
                },
            )
        }
    }
}
