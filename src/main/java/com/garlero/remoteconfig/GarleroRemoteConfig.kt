/*
 * The Firebase instance is set up lazily on first read, so defaultsFile and
 * minimumFetchIntervalInSeconds are called at that moment, not at construction. Every getter goes
 * through getString, and the boolean flags map its string.
 */
package com.garlero.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Remote config keyed by string. Subclasses give the defaults resource and the fetch interval;
 * each read fetches and activates the remote values first, and a failed fetch leaves the defaults
 * (or the last activated values) in place.
 */
abstract class GarleroRemoteConfig {

    /**
     * The settings and defaults are set asynchronously, and their tasks are not awaited here.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds())
                    .build()
            )
            setDefaultsAsync(defaultsFile())
        }
    }

    /**
     * Resource id of the XML defaults map.
     */
    abstract fun defaultsFile(): Int

    /**
     * A fetch within this many seconds of the last one is served from cache; the default is one
     * hour.
     */
    open fun minimumFetchIntervalInSeconds(): Long = 3600L

    /**
     * Cold flow: each collection fetches again, emits one value and completes.
     */
    fun getString(key: String): Flow<String> = flow {
        try {
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        emit(remoteConfig.getString(key))
    }

    fun getOurAppsConfig(): Flow<String> = getString(OUR_APPS_CONFIG_KEY)

    // Paywall flags; an unset key reads as false.
    private fun getBoolean(key: String): Flow<Boolean> = getString(key).map { it.toBoolean() }

    fun showDiscountBuyNowAfterBuyNowOnboarding(): Flow<Boolean> = getBoolean("show_discount_buy_now_after_buy_now_onboarding")
    fun showBuyNowAfterOnboarding(): Flow<Boolean> = getBoolean("show_buy_now_after_onboarding")
    fun buyNowTryForFreeTextOnButtonEnabled(): Flow<Boolean> = getBoolean("buy_now_try_for_free_text_on_button_enabled")
    fun showRejectTrialMessage(): Flow<Boolean> = getBoolean("show_reject_trial_message")
    fun showRejectDiscountMessage(): Flow<Boolean> = getBoolean("show_reject_discount_message")
    fun showDiscountBuyNowOneTimeAfterMainBuyNowInFirstHour(): Flow<Boolean> = getBoolean("show_discount_buy_now_one_time_after_main_buy_now_in_first_hour")
    fun useMainBuyNowInOnboarding(): Flow<Boolean> = getBoolean("use_main_buy_now_in_onboarding")

    companion object {
        // Key read by getOurAppsConfig; it is public, so other code can pass it to getString.
        const val OUR_APPS_CONFIG_KEY = "our_apps_config"
    }
}
