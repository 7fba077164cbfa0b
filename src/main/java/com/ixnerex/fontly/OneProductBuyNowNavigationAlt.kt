/*
 * These are the same options as its sibling: navigating with them removes the purchase screen and
 * everything above it.
 */
package com.ixnerex.fontly

import androidx.navigation.NavOptionsBuilder
import com.ixnerex.fontly.ui.navigation.RootScreen

object OneProductBuyNowNavigationAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(RootScreen.OneProductBuyNow.route) { inclusive = true }
    }
}
