/*
 * Provides billing config on top of the remote config. Its hardcoded-premium check returns
 * DevConfig.paidUser, and BuyModule provides it as the singleton BillingConfig.
 */
package com.ixnerex.fontly.ui.buy

import com.garlero.apphudbuy.BillingConfig
import com.garlero.remoteconfig.GarleroRemoteConfig
import com.ixnerex.fontly.common.DevConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FontlyBillingConfig @Inject constructor(
    remoteConfig: GarleroRemoteConfig,
) : BillingConfig(remoteConfig) {

    override fun isUserHardcodedPremium(): Boolean {
        return DevConfig.paidUser
    }
}
