package com.ixnerex.fontly

import androidx.navigation.NavHostController

import com.ixnerex.fontly.ui.navigation.RootScreen

/**
 * Returns the user from [RootScreen.OneProductBuyNow] to the
 * Templates grid, clearing the buy-now screen from the back stack.
 */
class OneProductBackToTemplates(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Pushes Templates and removes the buy-now entry, so Back from Templates does not return
        // to it.
        navController.navigate(RootScreen.Templates, OneProductBackToTemplatesOptions)
    }
}
