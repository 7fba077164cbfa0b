/*
 * Builds the buy-now screen's data on top of BaseBillingVM by joining fetched subscription and
 * in-app details into one map keyed by SubsType. That map is limited to the current buy-now SKUs
 * and feeds the onboarding StateFlows and the yearly discount text. The BuyNowDataProvider
 * overrides turn a type and its details into display strings. makePurchase buys the type held in
 * selectedType, which changes through onNewTypeSelected, by looking it up in the first emitted
 * map.
 */
package com.ixnerex.buy

import com.norrara.billing.BillingCnfig
import com.norrara.billing.SubsType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.norrara.billing.BaseBillingVM
import com.norrara.billing.EventTracker
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.norrara.billing.toCurrency
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Checks the lists in a fixed order and returns the first match, so a SKU listed in both MONTHLY
 * and YEARLY maps to MONTH; an unknown SKU gives null.
 */
fun String.toSubsType(billingConfig: BillingCnfig):SubsType?{
	return when{
		billingConfig.MONTHLY.contains(this)->SubsType.MONTH
		billingConfig.MONTHLY_PROMO.contains(this)->SubsType.MONTH_PROMO
		billingConfig.YEARLY_PROMO.contains(this)->SubsType.YEAR_PROMO
		billingConfig.YEARLY.contains(this)->SubsType.YEAR
		billingConfig.LIFE_TIME.contains(this)->SubsType.LIFE
		billingConfig.WEEKLY.contains(this)->SubsType.WEEKLY
		else->null
	}
}

class BillingViewModel @Inject constructor(
    @ApplicationContext val app: Context,
    eventTrackerForBilling: EventTracker,
    val billingConfig: BillingCnfig
) : BaseBillingVM(app.applicationContext, eventTrackerForBilling, billingConfig), BuyNowDataProvider {

    private val LOG_TAG = "BillingViewModel"

    // the names of the subscriptions will be show inorder
    override val itemsOrder: List<SubsType> = billingConfig.skuOrder

    /**
     * Starts at the configured default and changes only through onNewTypeSelected.
     */
    override val selectedType: MutableLiveData<SubsType> = MutableLiveData(billingConfig.defaultSelectedSku)

    /**
     * Emits only after all three flows have emitted once, then again on each change. Subscriptions
     * come before in-app items, so if two SKUs map to the same type, toMap keeps the in-app one.
     * SKUs with no type are dropped.
     */
    val allSkuDetails: Flow<HashMap<SubsType, AugmentedSkuDetails>> = combine(
        subsSkuDetailsListFlow,
        inappSkuDetailsListFlow,
        billingConfig.skusForCurrentBuyNowType()
    ) { fetchedSubskuDetailsList, fetchedInappSkuDetailsList, currentBuyNowSkus ->

        (fetchedSubskuDetailsList + fetchedInappSkuDetailsList)
            .filter {
                currentBuyNowSkus.contains(it.sku)
            }
            .mapNotNull {
                toSubsType(it.sku, billingConfig)?.let { type ->
                    Pair(type, it)
                }
            }.toMap(HashMap())
    }

    val subsTypeForOnBoarding: SubsType = SubsType.YEAR
    val subsTypeForBuyNowOnEachStart: SubsType = SubsType.YEAR_PROMO

    /**
     * Null until a YEAR entry first appears; filterNotNull keeps the last details found even if a
     * later map lacks that type. skuDetailsForBuyNowOnEachStart does the same for YEAR_PROMO.
     */
    val skuDetailsForOnBoarding: StateFlow<AugmentedSkuDetails?> =
        allSkuDetails
            .map { it[subsTypeForOnBoarding] }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val skuDetailsForBuyNowOnEachStart: StateFlow<AugmentedSkuDetails?> =
        allSkuDetails
            .map { it[subsTypeForBuyNowOnEachStart] }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Compares twelve times the monthly price, or the weekly one when no monthly entry exists,
     * with the yearly price. For example, monthly 10,000,000 and yearly 60,000,000 micros give
     * (120,000,000 − 60,000,000) / 120,000,000 × 100 = 50, and toInt drops any fraction.
     */
    override val yearlyDiscount: Flow<String> = allSkuDetails
        .map { map ->
            val year = map[SubsType.YEAR]?.priceMicros ?: 1L
            val price = map[SubsType.MONTH]?.priceMicros
                ?: (map[SubsType.WEEKLY]?.priceMicros ?: 1L)
            val price12 = price * 12f
            val discount = ((price12 - year) / price12 * 100).toInt()
            app.getString(R.string.save_70_android, discount).uppercase(Locale.ROOT)
        }

    /**
     * The hardcoded flag turns every emitted value into true; otherwise the base value passes
     * through.
     */
    fun userPremium(): LiveData<Boolean> = this.isUserPremium().map {
        if (billingConfig.isUserHardcodedPremium)
            true
        else it
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        // Cancels any coroutine still running in viewModelScope, including a pending purchase
        // lookup.
        viewModelScope.coroutineContext.cancel()
    }

    fun makePurchase(activity: Activity) {
        selectedType.value?.let { makePurchase(activity, it) }
    }

    private fun makePurchase(activity: Activity, type: SubsType) {
        viewModelScope.launch {
            // firstOrNull suspends until allSkuDetails emits; if the type has no details in that
            // map, no billing flow starts.
            allSkuDetails.firstOrNull()?.get(type)?.let {
                activity.intent = Intent()
                repository.launchBillingFlow(activity, it)
            }
        }
    }

    /**
     * Buys the given type directly, without reading or changing selectedType.
     */
    fun makePurchaseFromOnBoarding(activity: Activity, subsType: SubsType) {
        makePurchase(activity, subsType)
    }

    /**
     * Promo types share their base period's title; the when has no else, so each SubsType needs a
     * branch.
     */
    override fun skuItemTitle(type: SubsType): String = when (type) {
        SubsType.MONTH, SubsType.MONTH_PROMO -> { app.getString(R.string.buy_now_sku_title_1_month) }
        SubsType.WEEKLY -> { app.getString(R.string.buy_now_sku_title_1_week) }
        SubsType.YEAR, SubsType.YEAR_PROMO -> { app.getString(R.string.buy_now_sku_title_12_month) }
        SubsType.LIFE -> { app.getString(R.string.buy_now_sku_title_forever) }
    }

    /**
     * Every type except LIFE shows the free-trial label.
     */
    override fun skuItemRightText(skuDetails: AugmentedSkuDetails?, type: SubsType): String = when (type) {
        SubsType.MONTH,
        SubsType.MONTH_PROMO,
        SubsType.WEEKLY,
        SubsType.YEAR,
        SubsType.YEAR_PROMO -> { app.getString(R.string.free_trial) }
        else -> ""
    }

    /**
     * WEEKLY reuses the monthly text, and LIFE or a null type gives an empty string.
     */
    override fun bottomText(selectedSku: AugmentedSkuDetails?, type: SubsType?): String {
        val priceString = getPriceString(selectedSku)
        return when (type) {
            SubsType.MONTH,
            SubsType.MONTH_PROMO,
            SubsType.WEEKLY -> { app.getString(R.string.buy_now_sku_bottom_text_1_month, priceString) }
            SubsType.YEAR,
            SubsType.YEAR_PROMO -> { app.getString(R.string.buy_now_sku_bottom_text_12_month, priceString) }
            else -> ""
        }
    }

    override fun getSubtitleText(skuDetails: AugmentedSkuDetails?, type: SubsType): String {
        val priceString = getPriceString(skuDetails)
        return when (type) {
            SubsType.MONTH, SubsType.MONTH_PROMO -> app.getString(R.string.buy_now_sku_sub_title_1_month, priceString)
            SubsType.WEEKLY -> app.getString(R.string.buy_now_sku_sub_title_1_week, priceString)
            SubsType.YEAR, SubsType.YEAR_PROMO -> app.getString(R.string.buy_now_sku_sub_title_12_month, priceString)
            SubsType.LIFE -> app.getString(R.string.buy_now_sku_sub_title_forever, priceString)
        }
    }

    /**
     * postValue applies the value later on the main thread, so selectedType.value read right after
     * may still hold the old type.
     */
    override fun onNewTypeSelected(subsType: SubsType) {
        selectedType.postValue(subsType)
    }

    /**
     * Null details give an empty string. A missing currency code leaves a leading space, and a
     * missing price shows as zero, with two decimals in the default locale.
     */
    fun getPriceString(skuDetails: AugmentedSkuDetails?): String =
        skuDetails?.let {
            val currency = skuDetails.currencyCode?.let { it1 -> toCurrency(it1) } ?: ""
            val value = (skuDetails.priceMicros ?: 0L) / MICROS_TO_DOLLARS_COEFICIENT
            "$currency ${String.format("%.2f", value)}"
        } ?: ""
}
