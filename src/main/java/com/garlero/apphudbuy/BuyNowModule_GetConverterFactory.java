/*
 * Supplies the ApphudPaywalltoPayWallDataConverter binding by asking a BuyNowModule instance to
 * turn a concrete ApphudPaywalltoPaywallDataConverterImpl into the converter interface. get()
 * takes an implementation from implProvider, then routes it through the static getConverter, which
 * calls the module method and checks its result.
 */
package com.garlero.apphudbuy;

import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BuyNowModule_GetConverterFactory implements Factory<ApphudPaywalltoPayWallDataConverter> {
  private final BuyNowModule module;

  private final Provider<ApphudPaywalltoPaywallDataConverterImpl> implProvider;

  public BuyNowModule_GetConverterFactory(BuyNowModule module,
      Provider<ApphudPaywalltoPaywallDataConverterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ApphudPaywalltoPayWallDataConverter get() {
    // The implementation is fetched before the module method runs, so any failure in building it
    // surfaces at this call rather than inside the module.
    return getConverter(module, implProvider.get());
  }

  public static BuyNowModule_GetConverterFactory create(BuyNowModule module,
      javax.inject.Provider<ApphudPaywalltoPaywallDataConverterImpl> implProvider) {
    return new BuyNowModule_GetConverterFactory(module, Providers.asDaggerProvider(implProvider));
  }

  public static BuyNowModule_GetConverterFactory create(BuyNowModule module,
      Provider<ApphudPaywalltoPaywallDataConverterImpl> implProvider) {
    return new BuyNowModule_GetConverterFactory(module, implProvider);
  }

  public static ApphudPaywalltoPayWallDataConverter getConverter(BuyNowModule instance,
      ApphudPaywalltoPaywallDataConverterImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null converter.
    return Preconditions.checkNotNullFromProvides(instance.getConverter(impl));
  }
}
