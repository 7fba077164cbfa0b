/*
 * Supplies IsUserPremiumUseCase objects to Dagger by holding one provider per constructor
 * dependency and resolving both only when get() runs. The create overloads accept either provider
 * kind, adapting javax.inject ones first, and newInstance is the single place that invokes the
 * constructor.
 */
package com.garlero.apphudbuy.domain;

import com.garlero.apphudbuy.BillingConfig;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IsUserPremiumUseCase_Factory implements Factory<IsUserPremiumUseCase> {
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  public IsUserPremiumUseCase_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
  }

  @Override
  public IsUserPremiumUseCase get() {
    // Argument order must match the constructor: config first, wrapper second. Each call yields a
    // separate use case.
    return newInstance(billingConfigProvider.get(), apphudWrapperProvider.get());
  }

  public static IsUserPremiumUseCase_Factory create(
      javax.inject.Provider<BillingConfig> billingConfigProvider,
      javax.inject.Provider<ApphudWrapper> apphudWrapperProvider) {
    // asDaggerProvider wraps each javax.inject provider so both create paths store the same field
    // type.
    return new IsUserPremiumUseCase_Factory(Providers.asDaggerProvider(billingConfigProvider), Providers.asDaggerProvider(apphudWrapperProvider));
  }

  public static IsUserPremiumUseCase_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    return new IsUserPremiumUseCase_Factory(billingConfigProvider, apphudWrapperProvider);
  }

  public static IsUserPremiumUseCase newInstance(BillingConfig billingConfig,
      ApphudWrapper apphudWrapper) {
    return new IsUserPremiumUseCase(billingConfig, apphudWrapper);
  }
}
