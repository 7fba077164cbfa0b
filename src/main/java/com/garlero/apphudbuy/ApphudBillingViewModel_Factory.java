/*
 * Builds ApphudBillingViewModel objects from four injected providers: a Context, a BillingConfig,
 * an ApphudWrapper and a paywall-data converter. The providers are stored once, at construction.
 * Each get() pulls one value from every provider and hands them to newInstance, which calls the
 * constructor directly. The two create overloads differ only in whether the providers must first
 * be wrapped as dagger.internal.Provider.
 */
package com.garlero.apphudbuy;

import android.content.Context;

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApphudBillingViewModel_Factory implements Factory<ApphudBillingViewModel> {
  private final Provider<Context> appProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  private final Provider<ApphudPaywalltoPayWallDataConverter> apphudPaywalltoPayWallDataConverterProvider;

  public ApphudBillingViewModel_Factory(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<ApphudPaywalltoPayWallDataConverter> apphudPaywalltoPayWallDataConverterProvider) {
    this.appProvider = appProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
    this.apphudPaywalltoPayWallDataConverterProvider = apphudPaywalltoPayWallDataConverterProvider;
  }

  @Override
  public ApphudBillingViewModel get() {
    // The providers are asked in constructor-argument order on every call, and nothing is cached
    // here, so each get() yields a new view model. Whether the dependencies are shared between
    // view models depends on the providers' own scoping.
    return newInstance(appProvider.get(), billingConfigProvider.get(), apphudWrapperProvider.get(), apphudPaywalltoPayWallDataConverterProvider.get());
  }

  public static ApphudBillingViewModel_Factory create(javax.inject.Provider<Context> appProvider,
      javax.inject.Provider<BillingConfig> billingConfigProvider,
      javax.inject.Provider<ApphudWrapper> apphudWrapperProvider,
      javax.inject.Provider<ApphudPaywalltoPayWallDataConverter> apphudPaywalltoPayWallDataConverterProvider) {
    // Each javax.inject.Provider is adapted with Providers.asDaggerProvider, so callers holding
    // either provider type reach the same constructor.
    return new ApphudBillingViewModel_Factory(Providers.asDaggerProvider(appProvider),
        Providers.asDaggerProvider(billingConfigProvider), Providers.asDaggerProvider(apphudWrapperProvider),
        Providers.asDaggerProvider(apphudPaywalltoPayWallDataConverterProvider));
  }

  public static ApphudBillingViewModel_Factory create(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<ApphudPaywalltoPayWallDataConverter> apphudPaywalltoPayWallDataConverterProvider) {
    return new ApphudBillingViewModel_Factory(appProvider, billingConfigProvider, apphudWrapperProvider, apphudPaywalltoPayWallDataConverterProvider);
  }

  /**
   * Static path that skips the providers, for when all four dependencies are already at hand. Its
   * argument order must match the view model's constructor.
   */
  public static ApphudBillingViewModel newInstance(Context app, BillingConfig billingConfig,
      ApphudWrapper apphudWrapper,
      ApphudPaywalltoPayWallDataConverter apphudPaywalltoPayWallDataConverter) {
    return new ApphudBillingViewModel(app, billingConfig, apphudWrapper, apphudPaywalltoPayWallDataConverter);
  }
}
