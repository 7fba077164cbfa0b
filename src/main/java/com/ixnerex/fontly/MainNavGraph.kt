/*
 * Builds the app's root navigation graph. When invoked with a NavGraphBuilder, it registers the
 * splash, onboarding, paywall, templates, AI, sticker, collage, crop, main, music, buy-now, media
 * and logo destinations. All callbacks share one navController, so the back actions from the
 * paywalls can pop entries that other screens pushed. The fragment supplies view models, the font
 * picker launcher, activity starting and the song lookup. The two billing view models stay apart:
 * the onboarding one goes only to the onboarding screen, and the main one only to the main
 * section.
 */
package com.ixnerex.fontly

import android.content.Context

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.garlero.apphudbuy.ApphudBillingViewModel
import com.garlero.chooselogo.compose.addChooseLogoDestination
import com.garlero.choosemedia.ui.addSelectMediaResourceDestination
import com.garlero.imagecrop.nav.addImageCropNavigation
import com.garlero.music.ui.compose.addSelectMusicDestination
import com.ixnerex.fontly.ui.buy.addBuyNowNavigation
import com.ixnerex.fontly.ui.buy.oneproduct.addOneProductBuyNowNavigation
import com.ixnerex.fontly.ui.buy.promo.addPromoBuyNowNavigation
import com.ixnerex.fontly.ui.navigation.addAiNav
import com.ixnerex.fontly.ui.navigation.addSelectCollageDestination
import com.ixnerex.fontly.ui.navigation.addMainNav
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.navigation.addStickerNavigation
import com.ixnerex.fontly.ui.navigation.addTemplatesNav

import kotlinx.coroutines.CoroutineScope

class MainNavGraph(
    private val navController: NavHostController,
    private val fragment: MainFragment,
    private val snackbarHostState: SnackbarHostState,
    private val mainBillingVM: ApphudBillingViewModel,
    private val mainScope: CoroutineScope,
    private val context: Context,
    private val onboardingBillingVM: ApphudBillingViewModel,
    private val showPromoBuyNowDelegate: State<Boolean>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // with(builder) applies the composable and add… extension functions to the given builder.
        with(builder) {
            composable(
                RootScreen.Splash.route,
                content = SplashScreen(context, navController)
            )
            composable(
                RootScreen.Onboarding.route,
                content = OnboardingScreen(onboardingBillingVM, navController, fragment)
            )
            // BuyOrTemplatesNavigation reads the promo flag on each tap, not here. A later change
            // to showPromoBuyNowDelegate therefore still decides between the promo paywall and
            // Templates without rebuilding the graph.
            addOneProductBuyNowNavigation(
                onSeeIdeas = BuyOrTemplatesNavigation(navController, showPromoBuyNowDelegate),
                onBack = OneProductBackToTemplates(navController),
            )
            // Going back from the promo paywall opens Templates and removes the paywall entry from
            // the back stack, matching the one-product back action.
            addPromoBuyNowNavigation(
                onBack = PromoBackToTemplates(navController),
            )
            addTemplatesNav(
                navController = navController,
                vm = fragment.receivedTextVM,
                imageVm = fragment.receivedImageVM,
                chooseFont = LaunchFontPickerForTemplates(fragment),
            )
            addAiNav(
                navController = navController,
                snackbarHostState = snackbarHostState,
            )
            addStickerNavigation(
                navController = navController,
                snackbarHostState = snackbarHostState,
            )
            addSelectCollageDestination(navController)
            addImageCropNavigation(navController)
            // resetFont is wired to open this app's Play Store page, and startActivity hands
            // intents to the fragment.
            addMainNav(
                fragment = fragment,
                parentNavController = navController,
                snackbarHostState = snackbarHostState,
                fontsVM = fragment.fontsVM,
                resetFont = OpenPlayStore(fragment),
                chooseFont = LaunchFontPickerForMain(fragment),
                startActivity = StartActivityForIntent(fragment),
                getSongByIdUseCase = fragment.getSongByIdUseCase,
                billingVM = mainBillingVM,
                mainScope = mainScope,
            )
            composable(
                RootScreen.StickersCategoriesList.route,
                content = StickersCategoriesScreen(navController)
            )
            addSelectMusicDestination(
                parentNavController = navController,
            )
            addBuyNowNavigation(
                navController = navController,
                onBuyClicked = BuyNowCallback(fragment)
            )
            addSelectMediaResourceDestination(
                navController = navController,
                snackbarHostState = snackbarHostState,
            )
            addChooseLogoDestination(
                navController = navController,
            )
        }
    }
}
