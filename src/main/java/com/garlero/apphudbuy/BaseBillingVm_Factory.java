/*
 * Creates BaseBillingVm instances from three providers, for a Context, a BillingConfig and an
 * ApphudWrapper; it follows the same pattern as the billing view model factory but has no
 * converter. get() reads one value from each provider and passes them to newInstance, which
 * invokes the constructor.
 */
package com.garlero.apphudbuy;

import android.content.Context;

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseBillingVm_Factory implements Factory<BaseBillingVm> {
  private final Provider<Context> appProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  public BaseBillingVm_Factory(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    this.appProvider = appProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
  }

  @Override
  public BaseBillingVm get() {
    // A fresh BaseBillingVm is constructed on every call. Only the providers decide whether the
    // context, config or wrapper are shared between instances.
    return newInstance(appProvider.get(), billingConfigProvider.get(), apphudWrapperProvider.get());
  }

  public static BaseBillingVm_Factory create(javax.inject.Provider<Context> appProvider,
      javax.inject.Provider<BillingConfig> billingConfigProvider,
      javax.inject.Provider<ApphudWrapper> apphudWrapperProvider) {
    // The javax.inject overload wraps each provider with Providers.asDaggerProvider and then
    // delegates to the ordinary constructor.
    return new BaseBillingVm_Factory(Providers.asDaggerProvider(appProvider),
        Providers.asDaggerProvider(billingConfigProvider), Providers.asDaggerProvider(apphudWrapperProvider));
  }

  public static BaseBillingVm_Factory create(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    return new BaseBillingVm_Factory(appProvider, billingConfigProvider, apphudWrapperProvider);
  }

  public static BaseBillingVm newInstance(Context app, BillingConfig billingConfig,
      ApphudWrapper apphudWrapper) {
    return new BaseBillingVm(app, billingConfig, apphudWrapper);
  }
}
