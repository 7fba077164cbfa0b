package com.garlero.apphudbuy

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.firstOrNull

@Composable
fun billingVm(): ApphudBillingViewModel {
    // Scopes the ViewModel to the view tree's owner and throws if the view has none.
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    return hiltViewModel<ApphudBillingViewModel>(owner)
}

fun List<GarleroSubscriptionOfferDetails>.getTagDiscountPercent(): Int? {
    // Only the first offer is read: a tag "dis25" gives 25. The result is null with no such tag or
    // a non-numeric suffix.
    return firstOrNull()?.offerTags?.find { it.startsWith("dis") }?.substring(3)?.toIntOrNull()

}


suspend fun Context.saveAppInstallTime() {
    val key = longPreferencesKey("install_time")
    val currentTime = getValue(key, 0L).firstOrNull() ?: 0L
    // 0 means unset, so only the first call stores a time.
    if (currentTime != 0L) return
    save(key, System.currentTimeMillis())
}

suspend fun Context.isOneHourElapsedFromInstall(): Boolean {
    val key = longPreferencesKey("install_time")
    val installTime = getValue(key, 0L).firstOrNull() ?: 0L
    val currentTime = System.currentTimeMillis()
    // With no saved install time the value is 0, so this returns true.
    return (currentTime - installTime) > TimeUnit.HOURS.toMillis(1)
}

suspend fun Context.isOneTimeDiscountBuyNowShown(): Boolean{
    val key = booleanPreferencesKey("discount_shown")
    return  getValue(key, false).firstOrNull() ?: false
}
suspend fun Context.disconeOneTimeDiscountBuyNowShown(){
    val key = booleanPreferencesKey("discount_shown")
    save(key, true)
}
