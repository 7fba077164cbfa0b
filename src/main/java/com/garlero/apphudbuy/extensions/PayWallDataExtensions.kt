package com.garlero.apphudbuy.extensions

import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData

/**
 * The subscription offer whose paid phase has the shortest period: the reference for per-period
 * prices and discounts. Offers without a parsable period are skipped.
 */
fun PayWallData.getMinimumPeriodOffer(): GarleroSubscriptionOfferDetails? =
    subsProducts.values.flatten().minByOrNull {
        it.nonTrialPricePhase()?.billingPeriod.toPeriod()?.toTotalDays() ?: Int.MAX_VALUE
    }
