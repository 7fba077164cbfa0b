/*
 * Stores the caller's callback on the background view-model, replacing any earlier one, and then
 * navigates to the background route.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.navigation.NavController
import com.garlero.engine.model.SelectedBackGround

class ChooserBackGround(private val vm: SelectBackGroundVM) {
    fun selectBackground(
        navController: NavController,
        onPhotoReady: (SelectedBackGround) -> Unit,
    ) {
        vm.onPhotoReady = onPhotoReady
        navController.navigate(RootScreen.ChooseBackground.route)
    }
}
