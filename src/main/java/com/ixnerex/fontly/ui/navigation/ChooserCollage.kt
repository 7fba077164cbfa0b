/*
 * Stores the caller's callback on the shared view model first, then navigates to the collage
 * chooser screen, which can read it there.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.navigation.NavController
import com.garlero.engine.model.StoryTemplateDataWrapper

class ChooserCollage(private val vm: SelectCollageVM) {
    fun selectCollage(navController: NavController, onCollageReady: (StoryTemplateDataWrapper) -> Unit) {
        vm.onCollageReady = onCollageReady
        navController.navigate(RootScreen.ChooseCollage.route)
    }
}
