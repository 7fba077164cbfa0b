package com.garlero.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Remote config keyed by string. Subclasses give the defaults resource and the fetch interval;
 * each read fetches and activates the remote values first, and a failed fetch leaves the defaults
 * (or the last activated values) in place.
 */
abstract class GarleroRemoteConfig {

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

    abstract fun defaultsFile(): Int

    open fun minimumFetchIntervalInSeconds(): Long = 3600L

    fun getString(key: String): Flow<String> = flow {
        try {
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        emit(remoteConfig.getString(key))
    }

    fun getOurAppsConfig(): Flow<String> = getString(OUR_APPS_CONFIG_KEY)

    companion object {
        const val OUR_APPS_CONFIG_KEY = "our_apps_config"
    }
}
