/*
 * Turns Apphud SDK listener callbacks into observable state. init makes this object the listener
 * and starts the SDK. When paywalls finish loading, they go to the subclass's logPaywalls hook and
 * are published in allPaywalls. Premium access is then read from the SDK into userPremium, and
 * read again once a purchase restore completes. Subscription updates also refresh userPremium, and
 * subclasses supply the paywall names and the logging hook.
 */
package com.garlero.apphudbuy.apphudwrapper

import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ApphudWrapper(val context: Context) : ApphudListener {

    //complete paywalls
    val allPaywalls: MutableStateFlow<List<ApphudPaywall>> = MutableStateFlow(emptyList())

    val TAG = "ApphudWrapper"

    /**
     * Private writable source behind userPremium; it reads false until the first paywall load or
     * subscription update pushes a value.
     */
    private val _userPremium: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val userPremium = _userPremium.asStateFlow()

    fun init(context: Context, key: String, isDebug: Boolean) {
        if (isDebug) Apphud.enableDebugLogs()
        // The listener is set before start so that callbacks raised while the SDK starts can reach
        // this object.
        Apphud.setListener(this)
        Apphud.start(context, key)
        Apphud.collectDeviceIdentifiers()
        Apphud.userId()
    }

    override fun apphudDidChangeUserID(userId: String) {}

    override fun apphudDidReceivePurchase(purchase: Purchase) {}

    override fun userDidLoad(user: ApphudUser) {}

    override fun apphudNonRenewingPurchasesUpdated(purchases: List<ApphudNonRenewingPurchase>) {
        super.apphudNonRenewingPurchasesUpdated(purchases)
    }

    override fun placementsDidFullyLoad(placements: List<ApphudPlacement>) {
        Log.d(TAG, "placementsDidFullyLoad: $placements")
    }

    override fun paywallsDidFullyLoad(paywalls: List<ApphudPaywall>) {
        Log.d(TAG, "paywallsDidFullyLoad: $paywalls")
        logPaywalls(paywalls)
        // tryEmit on a MutableStateFlow never fails, and an equal value is conflated, so
        // collectors are not notified again.
        allPaywalls.tryEmit(paywalls)
        _userPremium.tryEmit(isUserPro())
        // Premium access is read again inside the restore callback, because restored purchases can
        // change it after the read just above.
        Apphud.restorePurchases { subscriptions, purchases, error ->
            Log.d(TAG, "restorePurchases: $subscriptions $purchases $error")
            _userPremium.tryEmit(isUserPro())
        }
    }

    abstract val paywallAfterOnboardingName: String
    abstract val paywallAfterOnboardingShortName: String
    abstract val mainPaywallName: String
    abstract val promoPaywallName: String

    override fun apphudSubscriptionsUpdated(subscriptions: List<ApphudSubscription>) {
        Log.d(TAG, "apphudSubscriptionsUpdated: $subscriptions")
        Log.d(TAG, "isUserPro: ${isUserPro()}")
        _userPremium.tryEmit(isUserPro())
        super.apphudSubscriptionsUpdated(subscriptions)
    }

    private fun isUserPro(): Boolean {
        return Apphud.hasPremiumAccess()
    }

    abstract fun logPaywalls(paywalls: List<ApphudPaywall>)
}
