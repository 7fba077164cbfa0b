/*
 * Exposes Apphud billing state as StateFlows that start eagerly in the view model's scope, and
 * starts purchases through the Apphud SDK. While a purchase runs, an in-progress flag is set to
 * true before the SDK call and set back to false in its completion callback.
 */
package com.garlero.apphudbuy

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

open class BaseBillingVm @Inject constructor(
    @ApplicationContext app: Context,
    val billingConfig: BillingConfig,
    private val apphudWrapper: ApphudWrapper
) : ViewModel() {
    /**
     * Starts collecting as soon as the view model is created and holds an empty list until the
     * wrapper emits.
     */
    val allPaywalls: StateFlow<List<ApphudPaywall>> =
        apphudWrapper.allPaywalls.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // A hardcoded premium user is treated as premium regardless of the purchase state
    val userPremium: StateFlow<Boolean> = apphudWrapper.userPremium.map {
        // The config is read again only when the wrapper emits, so a change to the hardcoded flag
        // alone is not seen until the next purchase-state emission; before the first one the value
        // is false.
        it || billingConfig.isUserHardcodedPremium()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _isPurchaseInProgress = MutableStateFlow(false)
    val isPurchaseInProgress = _isPurchaseInProgress.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    fun purchase(
        activity: Activity,
        apphudProduct: ApphudProduct,
        offerIdToken: String? = null,
        oldToken: String? = null,
        replacementMode: Int? = null,
        block: ((ApphudPurchaseResult) -> Unit)? = null
    ) {
        // Raised before the SDK call, so the UI can react while the purchase is running.
        _isPurchaseInProgress.tryEmit(true)
        Apphud.purchase(
            activity,
            apphudProduct,
            offerIdToken,
            oldToken,
            replacementMode,
            false
        ) {
            // Cleared before the caller's block runs, so the block already sees the flag as false.
            _isPurchaseInProgress.tryEmit(false)
            block?.invoke(it)
        }
    }
}
