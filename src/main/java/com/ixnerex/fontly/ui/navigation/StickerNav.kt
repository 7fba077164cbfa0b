/*
 * Registers the sticker list screen in the navigation graph, reading a category id and a menu flag
 * from its route arguments. Picking a sticker stores its id and color model in the TemplatesVM
 * owned by the Templates back stack entry, then navigates with that view model's params. Download
 * and copy go through the premium feature handler, run StickerVM work in a coroutine, and report
 * the boolean result on the shared snackbar host.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.garlero.staticsticker.StickerVM
import com.garlero.staticsticker.ui.StaticStickerList
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.TemplatesVM
import kotlinx.coroutines.launch

fun NavGraphBuilder.addStickerNavigation(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState
) {
    composable(
        RootScreen.StickersList.route,
        arguments = listOf(
            navArgument("categoryId") { type = NavType.IntType },
            navArgument("showMenu") { type = NavType.BoolType }
        )
    ) { backStackEntry ->
        val arguments = backStackEntry.arguments

        // A null arguments bundle falls back to category 0 and a hidden menu.
        val categoryId = arguments?.getInt("categoryId") ?: 0
        val showMenu = arguments?.getBoolean("showMenu") ?: false

        // The strings are resolved here because stringResource is composable and cannot be called
        // inside the callbacks or coroutines below.
        val snackbarSavedOK = stringResource(R.string.snackbar_img_saved_gallery_ok)
        val snackbarSavedNOTOK = stringResource(R.string.snackbar_img_saved_gallery_not_ok)
        val snackbarCopiedOK = stringResource(R.string.snackbar_img_copied_to_clipboard_ok)
        val snackbarCopiedNOTOK = stringResource(R.string.snackbar_img_copied_to_clipboard_not_ok)

        val stickerVM = hiltViewModel<StickerVM>()

        // TemplatesVM is scoped to the Templates entry on the back stack
        val templatesEntry = remember(backStackEntry) {
            // This throws if Templates is not on the back stack, so this screen must be reached
            // from Templates. Keying remember on the entry avoids repeating the lookup on every
            // recomposition.
            navController.getBackStackEntry<RootScreen.Templates>()
        }
        val templatesVM = hiltViewModel<TemplatesVM>(templatesEntry)

        val scope = rememberCoroutineScope()

        val premiumFeatureHandler by rememberPremiumFeatureHandler()

        StaticStickerList(
            categoryId = categoryId,
            showActionsMenu = showMenu,
            onStickerSelected = { sticker ->
                templatesVM.setStickerId(sticker.id, sticker.colorModel)
                navController.navigate(templatesVM.getParams()) {
                    // Without inclusive, this pops every entry above Templates, so the sticker
                    // list is removed instead of being kept beneath the new destination.
                    popUpTo(RootScreen.Templates)
                }
            },
            onStickerDownload = { sticker ->
                premiumFeatureHandler.handle {
                    // The scope belongs to this composition, so a running download is cancelled if
                    // the screen leaves composition.
                    scope.launch {
                        val stickerDownloaded = stickerVM.downloadStickerToGallery(sticker.imageUrl, sticker.colorModel)
                        val msg = if (stickerDownloaded) snackbarSavedOK else snackbarSavedNOTOK
                        snackbarHostState.showSnackbar(msg)
                    }
                }
            },
            onStickerCopy = { sticker ->
                premiumFeatureHandler.handle {
                    scope.launch {
                        val stickerCopied = stickerVM.copyStickerToClipboard(sticker.imageUrl, sticker.colorModel)
                        val msg = if (stickerCopied) snackbarCopiedOK else snackbarCopiedNOTOK
                        snackbarHostState.showSnackbar(msg)
                    }
                }
            },
            onClose = { navController.popBackStack() }
        )
    }
}
