/*
 * Holds one subscription offer's pricing phases and compares it with the reference offer that
 * getMinimumPeriodOffer picks from a paywall. Phases priced at zero micros count as trial and all
 * others as paid, while the period checks read the last phase. additionalPrice, discount and
 * getFullPriceForDiscount each take this offer's first paid phase and the reference's first paid
 * phase. They give an empty or null result when both have the same billing period.
 */
package com.garlero.apphudbuy.domain

import android.content.Context
import com.garlero.apphudbuy.extensions.getMinimumPeriodOffer
import com.garlero.apphudbuy.extensions.is3Monthly
import com.garlero.apphudbuy.extensions.is6Monthly
import com.garlero.apphudbuy.extensions.isMonthly
import com.garlero.apphudbuy.extensions.isWeekly
import com.garlero.apphudbuy.extensions.isYearly
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceStringWith2DigitsAfterComma
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.extensions.toTotalDays
import com.garlero.apphudbuy.oneproduct.layout.utils.toCurrency

class GarleroSubscriptionOfferDetails(
    val pricingPhases: List<GarleroPricingPhase>?,
    val offerTags: List<String>,
    val basePlanId: String?,
    val offerId: String?,
    val offerToken: String?,
) {

    /**
     * Reads the last pricing phase; a null or empty phase list hands a null period to toPeriod.
     */
    fun isMonthly(): Boolean {
        return pricingPhases?.lastOrNull()?.billingPeriod.toPeriod().isMonthly()
    }

    fun isYearly(): Boolean {
        return pricingPhases?.lastOrNull()?.billingPeriod.toPeriod().isYearly()
    }

    fun is6Monthly(): Boolean {
        return pricingPhases?.lastOrNull()?.billingPeriod.toPeriod().is6Monthly()
    }

    fun is3Monthly(): Boolean {
        return pricingPhases?.lastOrNull()?.billingPeriod.toPeriod().is3Monthly()
    }

    fun isWeekly(): Boolean {
        return pricingPhases?.lastOrNull()?.billingPeriod.toPeriod().isWeekly()
    }

    /**
     * Gives this offer's paid price restated per the reference offer's billing period, or an empty
     * string when the periods match or either one does not resolve through toPeriod.
     */
    fun additionalPrice(payWallData: PayWallData?, context: Context): String {
        return payWallData?.let { data ->
            data.getMinimumPeriodOffer()?.nonTrialPricePhase()
        }.let { offerPackage ->
            if (offerPackage?.billingPeriod == nonTrialPricePhase()?.billingPeriod) return ""

            val oldPeriod = nonTrialPricePhase()?.billingPeriod.toPeriod()

            val newPeriod = offerPackage?.billingPeriod.toPeriod()

            if (oldPeriod != null && newPeriod != null) {
                newPeriod.toPriceTextPerPeriod(
                    nonTrialPricePhase()
                        ?.pricePerPeriod(newPeriod, newPeriod.isWeekly())
                        .orEmpty(),
                    context
                )
            } else ""
        }
    }

    /**
     * Takes the first phase with a non-zero price, so phase order decides which paid phase is
     * used.
     */
    fun nonTrialPricePhase(): GarleroPricingPhase? =
        pricingPhases?.find { it.priceAmountMicros != 0L }

    fun trialPricePhase(): GarleroPricingPhase? =
        pricingPhases?.find { it.priceAmountMicros == 0L }

    fun hasTrial(): Boolean = trialPricePhase() != null

    /**
     * Gives the per-day saving of this offer against the reference as a percentage. If the
     * reference is 7,000,000 micros over 7 days (1,000,000 a day) and this offer is 182,000,000
     * micros over 364 days (500,000 a day), the result is (1,000,000 − 500,000) / 1,000,000 × 100
     * = 50. The value is negative when this offer costs more per day, is truncated by toInt, and
     * is null when this offer has no paid phase.
     */
    fun discount(
        paywallData: PayWallData,
    ): Int? {
        val offer = paywallData.getMinimumPeriodOffer()
        val newPackagePeriod = offer?.nonTrialPricePhase()
        val oldPackagePeriod = nonTrialPricePhase()

        // Equal periods, including both missing, leave nothing to compare.
        if (oldPackagePeriod?.billingPeriod == newPackagePeriod?.billingPeriod) return null
        var oldPricePerDay: Float?

        if (newPackagePeriod == null) return null
        else {
            oldPricePerDay =
                oldPackagePeriod?.priceAmountMicros?.toFloat()
                    ?.div(oldPackagePeriod.billingPeriod.toPeriod()?.toTotalDays()?.toFloat() ?: 1f)
        }
        val newPricePerDay =
            newPackagePeriod.priceAmountMicros.toFloat() / (newPackagePeriod.billingPeriod.toPeriod()
                ?.toTotalDays()?.toFloat() ?: 1f)
        return oldPricePerDay?.let {
            ((newPricePerDay - it) / newPricePerDay * 100).toInt()
        }
    }

    /**
     * Prices this offer's period at the reference's per-day rate. At 1,000,000 micros a day over
     * 364 days, that is 364,000,000 micros, or 364 units, formatted with two decimals after what
     * toCurrency gives for this offer's currency code.
     */
    fun getFullPriceForDiscount(
        paywallData: PayWallData,
    ): String? {
        val offer = paywallData.getMinimumPeriodOffer()
        val newPackagePeriod = offer?.nonTrialPricePhase()
        val oldPackagePeriod = nonTrialPricePhase()

        if (oldPackagePeriod?.billingPeriod == newPackagePeriod?.billingPeriod) return null
        var oldPricePerDay: Float
        if (newPackagePeriod == null) return null
        else {
            oldPricePerDay =
                newPackagePeriod.priceAmountMicros.toFloat()
                    .div(newPackagePeriod.billingPeriod.toPeriod()?.toTotalDays()?.toFloat() ?: 1f)
        }
        val total = oldPackagePeriod?.billingPeriod.toPeriod()?.toTotalDays()?.toFloat() ?: 1f
        oldPricePerDay *= total
        return oldPricePerDay.let {
            (oldPackagePeriod?.priceCurrencyCode.toCurrency() + (it / 1_000_000).toPriceStringWith2DigitsAfterComma())
        }
    }
}
