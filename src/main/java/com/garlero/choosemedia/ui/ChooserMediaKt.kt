/*
 * Provides the composable factory for ChooserMedia and registers the chooser screen as a
 * navigation destination. Both resolve SelectMediaVM from the view tree's ViewModelStoreOwner
 * rather than the back-stack entry, so they share one instance and the screen sees the request the
 * chooser stored. On selection the screen first navigates up and then invokes the stored callback.
 */
@file:JvmName("ChooserMediaKt")

package com.garlero.choosemedia.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.ixnerex.commonandroid.compose.LocalNavController

@Composable
fun rememberMediaChooser(): ChooserMedia {
    // An ancestor must provide LocalNavController, or this has no controller to navigate with.
    val navController: NavController = LocalNavController.current
    // checkNotNull throws if the view has no ViewModelStoreOwner.
    val vm: SelectMediaVM =
        hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    return ChooserMedia(vm, navController)
}

private const val SELECT_ROUTE = "Reely.ChooseMedia.route"

/*
* Add Select resource screen destination
* * */
fun NavGraphBuilder.addSelectMediaResourceDestination(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
) {
    composable(SELECT_ROUTE) {
        Box(modifier = Modifier.systemBarsPadding(), contentAlignment = Alignment.TopStart) {
            // This uses the same owner lookup as rememberMediaChooser, so it returns the instance
            // that ChooserMedia filled in.
            val vm: SelectMediaVM =
                hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
            // System back is treated like the screen's back action: leave the screen, then cancel.
            BackHandler {
                navController.navigateUp()
                vm.onCancel.invoke()
            }
            // When count is above 1, the whole list is wrapped in a ListResource. Otherwise only
            // the first item is delivered, and an empty list invokes no callback. The remembered
            // wrapper is built once from count and strictCount.
            ChooseMediaScreen(
                modes = vm.modes,
                onResourceSelected = {
                    navController.navigateUp()
                    if (vm.count > 1)
                        vm.onResourceReady(MediaResource.ListResource(it))
                    else
                        it.getOrNull(0)?.run { vm.onResourceReady(this) }
                },
                onGoBack = {
                    navController.navigateUp()
                    vm.onCancel.invoke()
                },
                snackbarHostState = snackbarHostState,
                downloadWebImages = vm.downloadImages,
                chooseMediaTypes = vm.types,
                itemsCount = vm.count,
                wrapper = remember { MultiItemsWrapper(vm.count).apply { strictCount = vm.strictCount } },
            )
        }
    }
}
