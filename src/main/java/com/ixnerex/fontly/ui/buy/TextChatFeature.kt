/*
 * Singleton PremiumFeature whose id getter always returns 2.
 */
package com.ixnerex.fontly.ui.buy

import com.garlero.apphudbuy.PremiumFeature

object TextChatFeature: PremiumFeature {
    override val id: Int
        get() = 2
}
