/*
 * Models one pricing phase of a subscription offer and formats its price from micros: as it
 * stands, scaled by a multiplier, or restated for another period by the ratio of the two periods'
 * lengths.
 */
package com.garlero.apphudbuy.domain

import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceStringWith2DigitsAfterComma
import com.garlero.apphudbuy.extensions.toTotalDays
import com.garlero.apphudbuy.oneproduct.layout.utils.toCurrency
import org.threeten.bp.Period

class GarleroPricingPhase(
    val billingCycleCount: Int,
    val billingPeriod: String?,
    val formattedPrice: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
) {

    /**
     * This phase's price with the currency symbol, e.g. "$29.99".
     */
    fun formattedPriceWithCurrency(): String =
        priceCurrencyCode.toCurrency() + (priceAmountMicros / 1_000_000f).toPriceStringWith2DigitsAfterComma()

    /**
     * This phase's price restated for another period, with the currency symbol: "$2.50" for
     * $29.99 a year per month. Weekly periods are reckoned in days, others in months, so a year
     * is exactly twelve months.
     */
    fun pricePerPeriod(period: Period, byDays: Boolean): String {
        // A null or unparsable billingPeriod yields an empty string instead of a price.
        val own = billingPeriod.toPeriod() ?: return ""
        val ratio = if (byDays) {
            // Day route: P1D over P1W is 1/7, so 4_990_000 micros read as 0.71 per day.
            period.toTotalDays().toFloat() / own.toTotalDays()
        } else {
            // Month route: P3M over P1Y is 3/12, so 60_000_000 micros give 15.00.
            period.toTotalMonths().toFloat() / own.toTotalMonths()
        }
        // A null currency code adds no symbol, so only the number shows.
        return priceCurrencyCode.toCurrency() +
            (priceAmountMicros / 1_000_000f * ratio).toPriceStringWith2DigitsAfterComma()
    }

    /** This phase's price for one day, with the currency symbol. */
    fun pricePerDay(): String = pricePerPeriod(Period.ofDays(1), true)

    /** This phase's price times multiplier, with the currency symbol: the crossed-out price of an offer. */
    fun multipliedFormatterPrice(multiplier: Float): String =
        priceCurrencyCode.toCurrency() + (priceAmountMicros / 1_000_000f * multiplier).toPriceStringWith2DigitsAfterComma()
}
