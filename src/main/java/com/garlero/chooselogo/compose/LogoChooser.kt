/*
 * Each chooseLogo call stores its callback on the shared view model, then navigates to the
 * choose-logo route.
 */
package com.garlero.chooselogo.compose

import android.net.Uri
import androidx.navigation.NavController

class LogoChooser(
    private val vm: ShareLogoVM,
    private val localNavController: NavController
) {
    @Deprecated("Use fun chooseLogo(onLogoReady) and make sure LocalNavController is provided")
    fun chooseLogo(navController: NavController, onLogoReady: (logoUri: Uri) -> Unit) {
        vm.onLogoReady = onLogoReady
        navController.navigate("RootScreen.ChooseLogo.route")
    }

    /**
     * Uses the controller given at construction; the deprecated overload instead takes one per
     * call.
     */
    fun chooseLogo(onLogoReady: (logoUri: Uri) -> Unit) {
        vm.onLogoReady = onLogoReady
        localNavController.navigate("RootScreen.ChooseLogo.route")
    }
}
