/*
 * Combines Apphud's live premium flag with a config override into one stream.
 */
package com.garlero.apphudbuy.domain

import com.garlero.apphudbuy.BillingConfig
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the user is premium: Apphud reports premium access, or the config makes the user
 * hardcoded premium.
 */
class IsUserPremiumUseCase @Inject constructor(
    private val billingConfig: BillingConfig,
    private val apphudWrapper: ApphudWrapper,
) {
    /**
     * The config is read again on every Apphud emission, and is not consulted until the wrapper
     * emits at least once.
     */
    operator fun invoke(): Flow<Boolean> =
        apphudWrapper.userPremium.map { it || billingConfig.isUserHardcodedPremium() }
}
