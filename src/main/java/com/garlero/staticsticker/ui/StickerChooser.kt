/*
 * Defines a two-step sticker chooser: a category list, then the stickers of the chosen category.
 * rememberStickerChooser and the sticker destination fetch SelectStickerVM through the view tree's
 * ViewModelStoreOwner rather than the back stack entry, so they share one instance. Selecting a
 * sticker passes its id and color model to that view model and then pops past the category screen,
 * which closes the chooser.
 */
package com.garlero.staticsticker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ixnerex.commonandroid.compose.LocalNavController

private const val categoriesRoute = "select_sticker.categories"
/**
 * getStickerListRoute fills the placeholder; for example, category 7 gives
 * "select_sticker.stickers/7".
 */
private const val stickersRoute = "select_sticker.stickers/{categoryId}"
private fun getStickerListRoute(categoryId: Int): String {
    return "select_sticker.stickers/$categoryId"
}

@Composable
fun rememberStickerChooser(): StickerChooser {
    val navController = LocalNavController.current
    // checkNotNull throws IllegalStateException if the view tree has no ViewModelStoreOwner.
    val activityVM: SelectStickerVM = hiltViewModel(
        viewModelStoreOwner = checkNotNull(
            LocalView.current.findViewTreeViewModelStoreOwner()
        )
    )
    return StickerChooser(
        activityVM,
        navController
    )
}

fun NavGraphBuilder.addSelectStickerDestination(navController: NavController) {
    composable(
        route = categoriesRoute
    ) {
        StickersCategory(
            onClose = {
                navController.navigateUp()
            },
            onTemplateSelected = {
                navController.navigate(getStickerListRoute(categoryId = it.id))
            }
        )
    }

    composable(
        route = stickersRoute,
        arguments = listOf(
            navArgument("categoryId") { type = NavType.IntType }
        )
    ) { backStackEntry ->
        val arguments = backStackEntry.arguments
        // If the arguments bundle is null, the category falls back to 0.
        val categoryId = arguments?.getInt("categoryId") ?: 0
        val activityVM: SelectStickerVM = hiltViewModel(
            viewModelStoreOwner = checkNotNull(
                LocalView.current.findViewTreeViewModelStoreOwner()
            )
        )
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            StaticStickerList(categoryId = categoryId, onStickerSelected = {
                activityVM.onStickerReady(it.id, it.colorModel)
                navController.popBackStack(
                    categoriesRoute,
                    inclusive = true,
                    saveState = false
                )
            }, onClose = {
                navController.popBackStack()
            })
        }
    }
}
