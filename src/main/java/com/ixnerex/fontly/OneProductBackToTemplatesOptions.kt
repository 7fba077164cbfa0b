/*
 * Navigation options that pop the back stack up to and including the one-product buy-now route.
 */
package com.ixnerex.fontly

import androidx.navigation.NavOptionsBuilder

import com.ixnerex.fontly.ui.navigation.RootScreen

object OneProductBackToTemplatesOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(RootScreen.OneProductBuyNow.route, OneProductPopUpInclusive)
    }
}
