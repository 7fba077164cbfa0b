/*
 * Binds the app's singleton FontlyBillingConfig and FontlyAdsConfig to the library's BillingConfig
 * and FreeFeatureUsageConfig types, so anything that asks for the base types receives these
 * subclasses.
 */
package com.ixnerex.fontly.ui.buy

import com.garlero.apphudbuy.BillingConfig
import com.garlero.apphudbuy.FreeFeatureUsageConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BuyModule {

    @Provides
    @Singleton
    fun provideBillingConfig(fonlyBillingConfig: FontlyBillingConfig): BillingConfig {
        return fonlyBillingConfig
    }

    @Provides
    @Singleton
    fun provideAdsConfig(fontlyAdsConfig: FontlyAdsConfig): FreeFeatureUsageConfig {
        return fontlyAdsConfig
    }
}
