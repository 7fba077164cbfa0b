/*
 * Groups store product IDs by billing type: the lifetime product is a one-time purchase, and
 * monthly and yearly are subscriptions.
 */
package com.ixnerex.fontly.ui.buy

import com.ixnerex.fontly.common.DevConfig

object Skushki {
    val GOLD_MONTHLY_A = "com.garlero.fontly.month"
    val GOLD_YEARLY_A = "com.garlero.fontly.annual"
    val LIFE_TIME_A = "com.garlero.fontly.lifetime"

    val A_SKUS = listOf(GOLD_MONTHLY_A, GOLD_YEARLY_A, LIFE_TIME_A)
    val LIFE_TIME = listOf(LIFE_TIME_A)
    val MONTHLY = listOf(GOLD_MONTHLY_A)
    val YEARLY = listOf(GOLD_YEARLY_A)
    val WEEKLY = listOf<String>()

    val INAPP_SKUS = LIFE_TIME
    val SUBS_SKUS = java.util.ArrayList<String>(20).apply { addAll(MONTHLY);addAll(YEARLY);addAll(WEEKLY) }
    /**
     * The lifetime product counts as consumable only when DevConfig.resetLifetime is true.
     */
    val CONSUMABLE_SKUS = if (!DevConfig.resetLifetime) listOf() else LIFE_TIME
}
