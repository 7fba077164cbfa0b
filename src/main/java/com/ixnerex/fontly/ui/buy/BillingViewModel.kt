/*
 * Backs the purchase screen by merging subscription and in-app product details into one map keyed
 * by plan type. It also keeps the user's chosen plan in LiveData and builds localized titles,
 * price lines, trial text and a yearly savings label from that map. makePurchase reads the current
 * map and the selected plan, then starts the billing flow on the current activity if one exists.
 * onCleared closes the repository's data source connections and cancels the coroutine scope.
 */
package com.ixnerex.fontly.ui.buy

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.norrara.billing.BaseBillingVM
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.norrara.billing.toCurrency
import com.ixnerex.fontly.R
import com.ixnerex.fontly.common.ActivityProvider
import com.ixnerex.fontly.common.DevConfig
import com.ixnerex.fontly.events.EventTrackerForBilling

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BillingViewModel @Inject constructor(
    @ApplicationContext val app: Context,
    val activityProvider: ActivityProvider,
    val eventTrackerForBilling: EventTrackerForBilling
) : BaseBillingVM(app.applicationContext, eventTrackerForBilling, FontlyBillingConfig()) {
    private val LOG_TAG = "BillingViewModel"

    /**
     * Starts on YEAR; onNewTypeSelected uses postValue, so new selections reach observers later,
     * on the main thread.
     */
    val selectedType: MutableLiveData<SubsType> = MutableLiveData<SubsType>(SubsType.YEAR)

    companion object {
        // A fixed order of plans: month, year, lifetime; WEEKLY is not included.
        val itemsOrder = ArrayList<SubsType>(
            listOf(
                SubsType.MONTH,
                SubsType.YEAR,
                SubsType.LIFE
            )
        )
    }

    fun userPremium(): LiveData<Boolean> {
        // When DevConfig.paidUser is set, this reports true whatever the stored premium state is.
        val v = Transformations.map(isUserPremium) { if (DevConfig.paidUser) true else it }
        return v
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        // Releases the repository's billing connections when the view model is destroyed.
        getRepository().endDataSourceConnections()
        viewModelScope.coroutineContext.cancel()
    }

    // Launches the billing flow for the currently selected subscription type
    fun makePurchase() {
        viewModelScope.launch {
            // firstOrNull waits until both source flows have emitted, then takes a single map; if
            // no product matches the selected type, nothing is launched.
            val details = allSkuDetails.firstOrNull()?.get(selectedType.value) ?: return@launch
            val act = activityProvider.getAct()
            // The billing flow needs an activity; with none, the request is dropped without
            // notice.
            if (act != null) {
                getRepository().launchBillingFlow(
                    act,
                    details
                )
            }
        }
    }

    /**
     * Re-emits a fresh map whenever either list changes. Because in-app items come after
     * subscriptions, an in-app item of the same type replaces the subscription entry.
     */
    val allSkuDetails = combine(
        getSubsSkuDetailsListFlow(),
        getInappSkuDetailsListFlow()
    ) { subs, inapp: List<AugmentedSkuDetails> ->
        val mapSkuDetails: HashMap<SubsType, AugmentedSkuDetails> = HashMap()
        (subs + inapp).forEach { augmentedSkuDetails ->
            val subsType = toSubsType(augmentedSkuDetails.sku)
            // Skips products whose sku maps to no plan type.
            if (subsType == null) return@forEach
            mapSkuDetails[subsType] = augmentedSkuDetails
        }
        mapSkuDetails
    }

    /**
     * Any type other than the three listed, such as WEEKLY, gets the one-month title.
     */
    fun skuItemTitle(type: SubsType): String {
        return when (type) {
            SubsType.MONTH -> app.getString(R.string.buy_now_sku_title_1_month)
            SubsType.YEAR -> app.getString(R.string.buy_now_sku_title_12_month)
            SubsType.LIFE -> app.getString(R.string.buy_now_sku_title_forever)
            else -> app.getString(R.string.buy_now_sku_title_1_month)
        }
    }

    fun skuItemPriceText(skuDetails: AugmentedSkuDetails?, type: SubsType): String {
        val priceString = getPriceString(skuDetails)
        return when (type) {
            SubsType.MONTH -> app.getString(R.string.buy_now_sku_sub_title_1_month, priceString)
            SubsType.YEAR -> app.getString(R.string.buy_now_sku_sub_title_12_month, priceString)
            SubsType.LIFE -> app.getString(R.string.buy_now_sku_sub_title_forever, priceString)
            else -> app.getString(R.string.buy_now_sku_sub_title_1_month, priceString)
        }
    }

    fun bottomText(selectedSku: AugmentedSkuDetails?, type: SubsType?): String {
        val priceString = getPriceString(selectedSku)
        return when (type) {
            // WEEKLY shares the monthly wording, while LIFE and null get an empty string.
            SubsType.MONTH, SubsType.WEEKLY -> app.getString(
                R.string.buy_now_sku_bottom_text_1_month,
                priceString
            )
            SubsType.YEAR -> app.getString(R.string.buy_now_sku_bottom_text_12_month, priceString)
            else -> ""
        }
    }

    fun getTrialText(type: SubsType): String {
        return when (type) {
            // Only the monthly and yearly plans show trial text.
            SubsType.MONTH, SubsType.YEAR -> app.getString(R.string.buy_now_sku_subtitle_3_day_trial)
            SubsType.LIFE -> ""

            else -> ""
        }
    }

    private val yearlyDiscount: Flow<String> = allSkuDetails.map { pricesMap ->
        val yearPrice = pricesMap[SubsType.YEAR]?.priceMicros ?: 1L
        // A missing price falls back to 1 micro, so the map's first emission still yields a number
        // instead of failing.
        val mothPrice = pricesMap[SubsType.MONTH]?.priceMicros ?: 1L
        val mothPriceFor12Month = 12f * mothPrice
        // Example: a year price of 50,000,000 and a month price of 10,000,000 give 12 × 10,000,000
        // = 120,000,000, then (120,000,000 − 50,000,000) / 120,000,000 × 100 = 58.3, truncated to
        // 58.
        val discount = ((mothPriceFor12Month - yearPrice) / mothPriceFor12Month * 100).toInt()
        app.getString(R.string.save_70_android, discount).uppercase()
    }

    fun getYearlyDiscount(): Flow<String> {
        return yearlyDiscount
    }

    fun onNewTypeSelected(subsType: SubsType) {
        selectedType.postValue(subsType)
    }

    fun getPriceString(skuDetails: AugmentedSkuDetails?): String {
        // A null product gives an empty price, so the text methods above still format, just
        // without a price.
        if (skuDetails == null) {
            return ""
        }
        val currencySymbol = skuDetails?.currencyCode?.toCurrency() ?: ""
        val priceFloat = ((skuDetails?.priceMicros ?: 0L).toDouble() / MICROS_TO_DOLLARS_COEFICIENT).toDouble()
        // Rounds to two decimals using the default locale, so the decimal separator can be a
        // comma; a space separates the symbol from the amount.
        val priceAsText = String.format("%.2f", priceFloat)
        return "$currencySymbol $priceAsText"
    }
}
