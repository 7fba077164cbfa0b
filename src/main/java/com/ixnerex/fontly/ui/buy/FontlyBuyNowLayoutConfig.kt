/*
 * Fontly's purchase screen settings: two links for the shared BuyNow layout.
 */
package com.ixnerex.fontly.ui.buy

import com.ixnerex.buy.layout.BuyNowLayoutConfig

val fontlyBuyNowLayoutConfig = BuyNowLayoutConfig(
    "https://mods.example/",
    "https://community.example/invite",
)
