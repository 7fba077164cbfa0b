/*
 * Binds the ApphudWrapper and paywall-converter interfaces to their implementations, one instance
 * each in the Singleton component. Consumers inject the interface, while Dagger builds the
 * implementation through its injectable constructor.
 */
package com.garlero.apphudbuy

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BuyNowModule {

    @Provides
    @Singleton
    fun getWrapper(impl: ApphudWrapperImpl): ApphudWrapper = impl

    @Provides
    @Singleton
    fun getConverter(impl: ApphudPaywalltoPaywallDataConverterImpl): ApphudPaywalltoPayWallDataConverter = impl
}
