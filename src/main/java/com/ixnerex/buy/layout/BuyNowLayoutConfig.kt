/*
 * Holds term and privacy URL strings for the buy-now layout, each optional.
 */
package com.ixnerex.buy.layout

data class BuyNowLayoutConfig(
    val termUrl: String = "",
    val privacyUrl: String = ""
)
