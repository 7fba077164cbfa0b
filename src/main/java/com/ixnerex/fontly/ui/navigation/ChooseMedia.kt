/*
 * Connects a photo request to the chooser screen through one view-model from the host view's
 * ViewModelStoreOwner. The caller stores a callback on it and navigates here; a tap goes back and
 * passes the chosen Uri to that callback.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garlero.choosemedia.gallery.SelectPhotoScreenExt

private const val SELECT_ROUTE = "RootScreen.ChooseMedia.route"

@Composable
fun rememberMediaChooser(): ChooserMedia {
    // Scoped to the host view's owner so the chooser and the destination share one VM
    val view = LocalView.current
    // Throws IllegalStateException if no owner is attached to the view tree.
    val owner = checkNotNull(view.findViewTreeViewModelStoreOwner())
    val vm: SelectMediaVM = hiltViewModel(owner)
    return ChooserMedia(vm)
}


fun NavGraphBuilder.addSelectMediaDestination(navController: NavController) {
    composable(SELECT_ROUTE) {
        val view = LocalView.current
        val owner = checkNotNull(view.findViewTreeViewModelStoreOwner())
        val vm: SelectMediaVM = hiltViewModel(owner)
        SelectPhotoScreenExt(
            onPhotoClick = { uri, _ ->
                navController.navigateUp()
                vm.onPhotoReady(uri)
            },
        )
    }
}
