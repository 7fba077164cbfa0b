/*
 * Callback with no arguments that pops the top destination off the navigation back stack.
 */
package com.ixnerex.fontly

import androidx.navigation.NavHostController

private class NavigateBack(private val navController: NavHostController,
    ) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
