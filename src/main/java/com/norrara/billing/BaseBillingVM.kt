/*
 * Exposes billing state from a repository to ViewModel subclasses and derives a single premium
 * flag from it. The constructor arguments are used only to obtain the repository, and the
 * subscription, lifetime, SKU-detail and purchase streams are the repository's own values, passed
 * through unchanged. At construction a coroutine combines the subscription and lifetime flows and
 * posts their OR into isUserPremium each time the result changes. That collection runs until the
 * ViewModel is cleared. Two methods forward retry and purchase-query requests to the repository,
 * and a String extension maps currency codes to display symbols.
 */
package com.norrara.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.norrara.billing.localdb.LifeTimePremium
import com.norrara.billing.localdb.Subscription
import com.norrara.billing.utils.SingleLiveEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Another API if you don't want to use [BillingRepository] directly
 */
abstract class BaseBillingVM(appContext: Context,
                             eventlogger:EventTracker,
                             billingCnfig: BillingCnfig): ViewModel() {

    companion object{
        val LOG_TAG = "BaseBillingVM"
        /**
         * One million as a Double, so dividing a micros price by it gives major units; for
         * example, 4_990_000 / 1e6 = 4.99.
         */
        val MICROS_TO_DOLLARS_COEFICIENT =  1e6
    }

    val repository: BillingRepository =
        BillingRepository.getInstance(appContext, eventlogger, billingCnfig)

    val goldStatusFlow: Flow<Subscription> = repository.goldStatusLiveData
    val lifeTimePremiumFlow : Flow<LifeTimePremium> = repository.lifeTimePremiumLiveData

    val subsSkuDetailsListFlow: Flow<List<AugmentedSkuDetails>> = repository.subsSkuDetailsList
    val inappSkuDetailsListFlow : Flow<List<AugmentedSkuDetails>> = repository.inappSkuDetailsList

    val onInitFinished: SingleLiveEvent<InitFinished> = repository.initEvent

    val onPurchaseSuccess: Flow<Purchase> = repository.onPurchaseSuccessEvent

    // true when either the subscription or the lifetime purchase is entitled
    val isUserPremium = MutableLiveData<Boolean>()

    /**
     * The flag stays unset until both source flows have emitted, because combine waits for a first
     * value from each.
     */
    init {
        viewModelScope.launch {
            goldStatusFlow.combine(lifeTimePremiumFlow)
            { goldStatus,lifeTimePremium->
                val isEntitled_gold = goldStatus?.entitled ?: false
                val isEntitled_life_time = lifeTimePremium?.entitled ?: false
                // Gold not entitled and lifetime entitled gives true, so either entitlement alone
                // makes the user premium.
                isEntitled_gold || isEntitled_life_time
            }.distinctUntilChanged().collect {
                    // distinctUntilChanged means repeated identical results cause no new posts.
                    // postValue may be called off the main thread, and if several values are
                    // posted before the main thread runs, observers receive only the last one.
                    isUserPremium.postValue(it)
            }
        }
    }
    
    /**
     * Passes straight through to the repository, so any "if needed" check happens there.
     */
    fun retryToInitPlayServicesIfNeeded(){
        repository.reInitIfNeeded()
    }

    /**
     * The results are not returned here; they arrive through the repository's flows above.
     */
    fun queryPurchases() {
        repository.queryPurchasesAsync()
    }

    override fun onCleared() {
        super.onCleared()
        // This also stops the combine collector started in init, so isUserPremium gets no further
        // updates.
        viewModelScope.coroutineContext.cancel()
    }



}


/**
 * Maps a currency code to a display symbol. Several codes share a symbol, such as USD and CAD both
 * giving "$", and any code not listed, such as "XYZ", is returned unchanged.
 */
fun String.toCurrency() = when (this) {
        "EUR" -> "€"
        "USD" -> "$"
        "GBP" -> "£"
        "CAD" -> "$"
        "AFN" -> "Af"
        "ALL" -> "L"
        "DZD" -> "د.ج"
        "AOA" -> "Kz"
        "ARS" -> "$"
        "AMD" -> "Դ"
        "AWG" -> "ƒ"
        "AUD" -> "$"
        "AZN" -> "ман"
        "BSD" -> "$"
        "BHD" -> "ب.د"
        "BDT" -> "৳"
        "BBD" -> "$"
        "BYN" -> "Br"
        "BZD" -> "$"
        "BMD" -> "$"
        "BTN" -> ""
        "BOB" -> "Bs."
        "BAM" -> "КМ"
        "BWP" -> "P"
        "BRL" -> "R$"
        "BND" -> "$"
        "BGN" -> "лв"
        "BIF" -> "₣"
        "KHR" -> "៛"
        "CVE" -> "$"
        "KYD" -> "$"
        "CLP" -> "$"
        "CNY" -> "¥"
        "COP" -> "$"
        "CDF" -> "₣"
        "CRC" -> "₡"
        "HRK" -> "Kn"
        "CUP" -> "$"
        "CZK" -> "Kč"
        "DKK" -> "kr"
        "DJF" -> "₣"
        "DOP" -> "$"
        "EGP" -> "£"
        "ERN" -> "Nfk"
        "ETB" -> ""
        "FKP" -> "£"
        "FJD" -> "$"
        "XPF" -> "₣"
        "XAF" -> "₣"
        "GMD" -> "D"
        "GEL" -> "ლ"
        "GHS" -> "₵"
        "GIP" -> "£"
        "GTQ" -> "Q"
        "GNF" -> "₣"
        "GYD" -> "$"
        "HKD" -> "$"
        "HTG" -> "G"
        "HNL" -> "L"
        "HUF" -> "Ft"
        "ISK" -> "Kr"
        "INR" -> "₹"
        "IDR" -> "Rp"
        "ILS" -> "₪"
        "IRR" -> "﷼"
        "IQD" -> "ع.د"
        "JMD" -> "$"
        "JPY" -> "¥"
        "JOD" -> "د.ا"
        "KZT" -> "〒"
        "KES" -> "Sh"
        "KPW" -> "₩"
        "KRW" -> "₩"
        "KWD" -> "د.ك"
        "KGS" -> ""
        "LAK" -> "₭"
        "LSL" -> "L"
        "LBP" -> "ل.ل"
        "LRD" -> "$"
        "LYD" -> "ل.د"
        "MOP" -> "P"
        "MKD" -> "ден"
        "MGA" -> ""
        "MYR" -> "RM"
        "MVR" -> "ރ."
        "MRU" -> "UM"
        "MUR" -> "₨"
        "MXN" -> "$"
        "MDL" -> "L"
        "MNT" -> "₮"
        "MAD" -> "د.م."
        "MZN" -> "MTn"
        "MMK" -> "K"
        "TWD" -> "$"
        "MWK" -> "MK"
        "NAD" -> "$"
        "NPR" -> "₨"
        "XCD" -> "$"
        "NZD" -> "$"
        "NIO" -> "C$"
        "NGN" -> "₦"
        "NOK" -> "kr"
        "OMR" -> "ر.ع."
        "PKR" -> "₨"
        "PAB" -> "B/."
        "PGK" -> "K"
        "PYG" -> "₲"
        "PEN" -> "S/."
        "PHP" -> "₱"
        "PLN" -> "zł"
        "QAR" -> "ر.ق"
        "RON" -> "L"
        "RUB" -> "р."
        "RWF" -> "₣"
        "SHP" -> "£"
        "WST" -> "T"
        "STN" -> "Db"
        "SAR" -> "ر.س"
        "RSD" -> "din"
        "SCR" -> "₨"
        "SLL" -> "Le"
        "SGD" -> "$"
        "SBD" -> "$"
        "SOS" -> "Sh"
        "ZAR" -> "R"
        "LKR" -> "Rs"
        "SDG" -> "£"
        "SRD" -> "$"
        "SZL" -> "L"
        "SEK" -> "kr"
        "CHF" -> "₣"
        "SYP" -> "ل.س"
        "TJS" -> "ЅМ"
        "TZS" -> "Sh"
        "THB" -> "฿"
        "TOP" -> "T$"
        "TTD" -> "$"
        "TND" -> "د.ت"
        "TRY" -> "₤"
        "TMT" -> "m"
        "UGX" -> "Sh"
        "UAH" -> "₴"
        "AED" -> "د.إ"
        "UYU" -> "$"
        "UZS" -> ""
        "VUV" -> "Vt"
        "VEF" -> "Bs F"
        "VND" -> "₫"
        "YER" -> "﷼"
        "ZMW" -> "ZK"
        "ZWL" -> "$"
        else -> this
    }
