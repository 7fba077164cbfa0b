/*
 * Describes a one-time purchase price and formats it from the micros amount, not from
 * formattedPrice. For example, 58_700_000 micros become 58.70.
 */
package com.garlero.apphudbuy.domain

import com.garlero.apphudbuy.extensions.toPriceStringWith2DigitsAfterComma
import com.garlero.apphudbuy.oneproduct.layout.utils.toCurrency

/**
 * Micros are divided as a Float. multipliedFormatterPrice(2f) on 29_990_000 micros in USD gives
 * "$59.98".
 */
class GarleroOneTimePurchaseOfferDetails(
    val formattedPrice: String,
    val offerTags: List<String>?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String = "",
    val productId: String = "",
) {
    /**
     * The price with the currency symbol, e.g. "$58.70".
     */
    fun formattedPriceWithCurrency(): String =
        priceCurrencyCode.toCurrency() + (priceAmountMicros / 1_000_000f).toPriceStringWith2DigitsAfterComma()

    /** The price times multiplier, with the currency symbol: the crossed-out price of an offer. */
    fun multipliedFormatterPrice(multiplier: Float): String =
        priceCurrencyCode.toCurrency() + (priceAmountMicros / 1_000_000f * multiplier).toPriceStringWith2DigitsAfterComma()
}
