/*
 * Builds the main screen's Compose tree. It tints the system bars to the theme background, then
 * wraps everything in a Surface and a set of composition locals that hand the fragment's image
 * loader, view models, activity and nav controller down to every screen. Inside a Scaffold it
 * hosts the navigation graph, which starts at the splash route. Rename requests arrive through the
 * fragment's showRenameFlow; a handler fills three remembered states that open RenameDialog, and
 * saving it passes the stored Uri and the typed name to the fonts view model.
 */
package com.ixnerex.fontly

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import coil.compose.LocalImageLoader
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.garlero.apphudbuy.GoToBuyNow
import com.garlero.apphudbuy.billingVm
import com.garlero.choosesticker.compose.LocalGiphyAttributes
import com.garlero.imagecrop.nav.navigationControllerForImageCropper
import com.ixnerex.commonandroid.compose.LocalNavController
import com.ixnerex.commonandroid.ui.components.LocalColorsListAppearance
import com.ixnerex.commonandroid.ui.components.LocalSliderAppearance
import com.ixnerex.commonandroid.ui.components.LocalRoundedTabAppearance
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.templates.RenameDialog
import com.ixnerex.fontly.ui.theme.FontlyColorListAppearance
import com.ixnerex.fontly.ui.theme.FontlyGiphyAttributes
import com.ixnerex.fontly.ui.theme.FontlyRoundedTabsAppearance
import com.ixnerex.fontly.ui.theme.FontlySliderAppearance
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
internal fun MainFragmentContent(
    uiController: SystemUiController,
    fragment: MainFragment,
    navController: NavHostController,
    billingVM: ApphudBillingViewModel,
    context: Context
) {
    // The background colour is read once per composition, so the system bars and the Surface
    // always use the same value. SideEffect runs after each successful recomposition, so the bars
    // follow theme changes.
    val color = MaterialTheme.colors.background
    SideEffect {
        updateSystemBars(systemUiController = uiController, color = color)
    }

    // A single SnackbarHostState is shared by the Scaffold's snackbar host and the nav graph, so
    // messages posted by any screen are shown through MainFragmentSnackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)

    // This view model, obtained through billingVm(), is separate from the billingVM parameter.
    // Both are passed to mainNavGraph, this one as showDiscountBuyNowProvider.
    val billingViewModel = billingVm()
    // collectAsState turns the discount flow into State. Only composables that read
    // showPromoBuyNow recompose when it changes.
    val showPromoBuyNow = billingViewModel.showDiscountBuyNow.collectAsState()


    Surface(color = color) {
        // Every composable below, including each nav destination, sees these values. The same
        // navController is provided twice, under LocalNavController and
        // navigationControllerForImageCropper, so the image cropper works on the same back stack.
        CompositionLocalProvider(
            LocalImageLoader provides fragment.loader,
            LocalNavController provides navController,
            LocalSliderAppearance provides FontlySliderAppearance,
            LocalRoundedTabAppearance provides FontlyRoundedTabsAppearance,
            LocalColorsListAppearance provides FontlyColorListAppearance,
            // viewmodels
            currentReceivedTextVM provides fragment.receivedTextVM,
            currentReceivedImageVM provides fragment.receivedImageVM,
            navigationControllerForImageCropper provides navController,
            LocalGiphyAttributes provides FontlyGiphyAttributes,
            LocalActivity provides fragment.requireActivity(),
            GoToBuyNow provides GoToBuyNowAction(navController),
            LocalResourceLoadingLayout provides mainFragmentResourceLayout()
        ) {

            // statusBarsPadding keeps content below the status bar. The inner padding the Scaffold
            // passes in is applied to the NavHost so content is not covered by the snackbar area.
            Scaffold(
                modifier = Modifier.statusBarsPadding(),
                scaffoldState = scaffoldState,
                snackbarHost = {
                    MainFragmentSnackbar(snackbarHostState)
                },
            ) { padding ->
                val coroutineScope = rememberCoroutineScope()
                // The routes are declared by mainNavGraph. The coroutineScope is tied to this
                // composition, so jobs that screens launch with it are cancelled when the content
                // leaves composition.
                NavHost(
                    navController = navController,
                    startDestination = RootScreen.Splash.route,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    builder = {
                        mainNavGraph(
                            navGraphBuilder = this,
                            navController = navController,
                            mainFragment = fragment,
                            snackbarHostState = snackbarHostState,
                            billingVM = billingVM,
                            coroutineScope = coroutineScope,
                            context = context,
                            showDiscountBuyNowProvider = billingViewModel,
                            showPromoBuyNow = showPromoBuyNow
                        )
                    }
                )
                // These three states survive recomposition. With their starting values of false,
                // null and an empty string, no dialog is shown until the flow emits and the
                // handler sets them.
                val renameDialogState = remember { mutableStateOf(false) }
                val uriStateState = remember { mutableStateOf<Uri?>(null) }
                val currentTextState = remember { mutableStateOf("") }
                // Keying on Unit starts collection once on entry and does not restart it on
                // recomposition; it is cancelled when the content leaves. The work happens in
                // onEach, and collect() only drives the flow.
                LaunchedEffect(Unit) {
                    fragment.showRenameFlow
                        .onEach(
                            showRenameHandler(
                                renameDialogState = renameDialogState,
                                uriStateState = uriStateState,
                                fragment = fragment,
                                currentTextState = currentTextState
                            )
                        )
                        .collect()
                }

                // Saving does nothing when no Uri has been stored, so a font is added only for a
                // rename request that carried a Uri.
                RenameDialog(
                    dialogState = renameDialogState,
                    oldText = currentTextState.value,
                    onSave = { name ->
                        uriStateState.value?.let {
                            // The name typed in the dialog becomes the display name of the custom
                            // font created from the stored Uri.
                            fragment.fontsVM.addCustomFont(
                                uri = it,
                                displayName = name
                            )
                        }
                    }
                )
            }
        }
    }
}
