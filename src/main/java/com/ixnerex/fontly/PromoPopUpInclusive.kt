/*
 * Sets popUpTo inclusive, so the promo paywall entry itself is removed.
 */
package com.ixnerex.fontly

import androidx.navigation.PopUpToBuilder

object PromoPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
