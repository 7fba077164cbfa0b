/*
 * Turns a remote-config string into a stream of free-use limits.
 */
package com.garlero.apphudbuy

import com.garlero.remoteconfig.GarleroRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * How many times a free user may use a premium feature before the paywall; read from remote
 * config, 0 when the value is unset.
 */
open class FreeFeatureUsageConfig(val remoteConfig: GarleroRemoteConfig) {

    /**
     * Each emission is parsed again, so non-numeric text also maps to 0, while a negative number
     * passes through unchanged.
     */
    fun freeUsagesCount(): Flow<Int> =
        remoteConfig.getString("free_feature_usages_count").map { it.toIntOrNull() ?: 0 }
}
