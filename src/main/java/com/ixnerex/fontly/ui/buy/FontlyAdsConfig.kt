/*
 * Provides FreeFeatureUsageConfig on top of the remote config with no added behaviour. BuyModule
 * exposes it under the base type.
 */
package com.ixnerex.fontly.ui.buy

import com.garlero.apphudbuy.FreeFeatureUsageConfig
import com.garlero.remoteconfig.GarleroRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FontlyAdsConfig @Inject constructor(
    remoteConfig: GarleroRemoteConfig,
) : FreeFeatureUsageConfig(remoteConfig)
