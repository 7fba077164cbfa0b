package com.norrara.billing

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the public key and SKU id lists that BaseBillingVM hands to
 * BillingRepository.getInstance.
 */
interface BillingCnfig {
    // (beware of which key you put in here)
    fun base64PublicKey() : String

    fun subsSkus() : List<String>
    
    fun inappSkus() : List<String>

    fun consumableSkus(): List<String>

    fun skusForCurrentBuyNowType() : Flow<List<String>>

    val isUserHardcodedPremium : Boolean

    val LIFE_TIME : List<String>

    val MONTHLY : List<String>

    val MONTHLY_PROMO : List<String>

    val YEARLY : List<String>

    val YEARLY_PROMO : List<String>

    val WEEKLY : List<String>

    /**
     * Order of the subscription types.
     */
    val skuOrder : List<SubsType>

    val defaultSelectedSku : SubsType

}
