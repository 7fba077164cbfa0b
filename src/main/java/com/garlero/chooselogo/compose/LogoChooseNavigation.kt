/*
 * Registers a logo-choosing destination in an outer navigation graph and nests its own navigation
 * host for choosing a saved logo or editing a gallery image. The outer route gets a LogoChooseVM
 * from Hilt and a ShareLogoVM from the view tree owner, which is the owner rememberLogoChooser
 * also uses, so both can resolve the same ShareLogoVM. A chosen logo reaches ShareLogoVM either
 * from a tap in the inner list or from the logoReady flow, and both paths then pop the outer back
 * stack. A picked gallery image goes to the view model, and the inner host then moves to the edit
 * route.
 */
package com.garlero.chooselogo.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garlero.chooselogo.LogoChooseVM
import com.garlero.chooselogo.fragments.ChooseLogoAppearance
import com.garlero.chooselogo.fragments.LocalLogoAppearanceProvider
import com.garlero.resources.R
import com.garlero.choosemedia.gallery.PhotoModel
import com.garlero.choosemedia.gallery.PhotoModelType
import com.ixnerex.commonandroid.compose.LocalNavController

/**
 * These three routes live only in the inner NavHost.
 */
private const val LOGO_CHOOSE_ROUTE = "LogoScreen.ChooseLogo.route"
private const val LOGO_EDIT_ROUTE = "LogoScreen.EditLogo.route"
private const val LOGO_GALLERY_ROUTE = "LogoScreen.LogoGallery.route"
/**
 * Public so the outer graph can navigate to the chooser.
 */
const val LOGO_ROOT_ROUTE = "RootScreen.ChooseLogo.route"

/**
 * navController is the outer controller that the chooser leaves through; without a custom
 * appearance, one is built from the MaterialTheme colors.
 */
fun NavGraphBuilder.addChooseLogoDestination(
    navController: NavController,
    customChooseLogoAppearance: ChooseLogoAppearance? = null
) {
    composable(
        LOGO_ROOT_ROUTE
    ) {
        val logoVm = hiltViewModel<LogoChooseVM>()
        // Shared view model is scoped to the view tree owner rather than the back stack entry
        val shareVm = hiltViewModel<ShareLogoVM>(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
        // Inner screens navigate on this controller, so moving between the list and the edit
        // screen leaves the outer back stack untouched.
        val localNavController = rememberNavController()

        val getPhotoLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.GetContent(),
            onResult = { uri ->
                if (uri != null) {
                    logoVm.photoClicked(PhotoModel(uri, PhotoModelType.IMAGE))
                    localNavController.navigate(LOGO_EDIT_ROUTE)
                }
            })
        // Keyed on Unit, so collection starts once when the destination is composed and is
        // cancelled when it leaves composition.
        LaunchedEffect(Unit) {
            chooseLogoEffect(logoVm, shareVm, navController)
        }
        CompositionLocalProvider(
            customChooseLogoAppearance?.let { LocalLogoAppearanceProvider provides it }
                ?: LocalLogoAppearanceProvider provides
                        ChooseLogoAppearance(
                            MaterialTheme.colors.background,
                            MaterialTheme.colors.background,
                            MaterialTheme.colors.background,
                            MaterialTheme.colors.primary,
                            MaterialTheme.colors.onBackground,
                            R.drawable.ic_empty,null
                        )
        ) {
            ChooseLogoContent(
                localNavController,
                logoVm,
                shareVm,
                navController,
                getPhotoLauncher
            )
        }
    }
}

@Composable
fun rememberLogoChooser(): LogoChooser {
    val navController = LocalNavController.current
    val shareVm = hiltViewModel<ShareLogoVM>(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))

    return LogoChooser(shareVm, navController)
}

/**
 * The inner screens: the saved logos (a tap hands that logo over and leaves) and the editing of a
 * gallery image, which the launcher opens.
 */
@Composable
fun ChooseLogoContent(
    localNavController: NavHostController,
    logoVm: LogoChooseVM,
    shareVm: ShareLogoVM,
    navController: NavController,
    getPhotoLauncher: ActivityResultLauncher<String>
) {
    // The list of saved logos is the start destination.
    NavHost(localNavController, LOGO_CHOOSE_ROUTE) {
        composable(LOGO_CHOOSE_ROUTE) {
            LogoChooseScreen(
                logoVm,
                onLogoChosen = {
                    shareVm.onLogoReady(it.uri)
                    navController.popBackStack()
                },
                onClose = { navController.popBackStack() },
                onOpenGallery = { getPhotoLauncher.launch("image/*") }
            )
        }
        composable(LOGO_EDIT_ROUTE) {
            // Closing the editor pops only the inner stack, which returns to the list.
            LogoEditScreen(logoVm, onClose = { localNavController.popBackStack() })
        }
    }
}

/**
 * Hands each logo the view model makes to whoever asked for it, and leaves the chooser.
 */
suspend fun chooseLogoEffect(logoVm: LogoChooseVM, shareVm: ShareLogoVM, navController: NavController) {
    // The collection suspends until the effect's scope is cancelled, and each emitted logo pops
    // the outer stack once.
    logoVm.logoReady.collect {
        shareVm.onLogoReady(it)
        navController.popBackStack()
    }
}
