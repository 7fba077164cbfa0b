/*
 * Marks image generation as the premium feature with id 3.
 */
package com.ixnerex.fontly.ui.buy

import com.garlero.apphudbuy.PremiumFeature

object ImageGenerationFeature : PremiumFeature {
    override val id: Int = 3
}
