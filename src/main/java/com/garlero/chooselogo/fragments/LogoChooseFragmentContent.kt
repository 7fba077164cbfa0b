/*
 * Composable content for LogoChooseFragment takes the shared view model from the hosting view's
 * owner and points that model's callback at the fragment. It then runs a nested navigation graph
 * that starts at the choose-logo route.
 */
package com.garlero.chooselogo.fragments

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.garlero.chooselogo.compose.ShareLogoVM
import com.garlero.chooselogo.compose.addChooseLogoDestination

internal class LogoChooseFragmentContent(
    private val fragment: LogoChooseFragment,
    private val appearance: ChooseLogoAppearance
) {

    @Composable
    operator fun invoke() {
        val navController = rememberNavController()
        // The view model is scoped to the view tree owner of the hosting view
        val vm: ShareLogoVM = hiltViewModel(
            checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
        )

        // Remembered per fragment, this callback adds the Uri's path to the stage, falling back to
        // an empty string when there is none. It then pops the fragment's own controller, not the
        // nested navController.
        val onLogoReady: (logoUri: Uri) -> Unit = remember(fragment) {
            { logoUri ->
                fragment.addLogoToStage(logoUri.path ?: "")
                fragment.findNavController().popBackStack()
            }
        }

        // Reassigned on every composition, replacing any callback set earlier.
        vm.onLogoReady = onLogoReady

        NavHost(navController, "RootScreen.ChooseLogo.route") {
            addChooseLogoDestination(navController, appearance)
        }
    }

}
