/*
 * Supplies the BillingConfig binding. Each get() resolves a FontlyBillingConfig and hands it to
 * BuyModule.provideBillingConfig, so anything requesting BillingConfig gets whatever the module
 * returns for the app's billing config.
 */
package com.ixnerex.fontly.ui.buy;

import com.garlero.apphudbuy.BillingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BuyModule_ProvideBillingConfigFactory implements Factory<BillingConfig> {
  private final BuyModule module;

  private final Provider<FontlyBillingConfig> fonlyBillingConfigProvider;

  public BuyModule_ProvideBillingConfigFactory(BuyModule module,
      Provider<FontlyBillingConfig> fonlyBillingConfigProvider) {
    this.module = module;
    this.fonlyBillingConfigProvider = fonlyBillingConfigProvider;
  }

  @Override
  public BillingConfig get() {
    // The provider is resolved on every call, so each get() may see a fresh FontlyBillingConfig
    // when that provider is unscoped.
    return provideBillingConfig(module, fonlyBillingConfigProvider.get());
  }

  public static BuyModule_ProvideBillingConfigFactory create(BuyModule module,
      javax.inject.Provider<FontlyBillingConfig> fonlyBillingConfigProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider; otherwise it matches the
    // other create overload.
    return new BuyModule_ProvideBillingConfigFactory(module, Providers.asDaggerProvider(fonlyBillingConfigProvider));
  }

  public static BuyModule_ProvideBillingConfigFactory create(BuyModule module,
      Provider<FontlyBillingConfig> fonlyBillingConfigProvider) {
    return new BuyModule_ProvideBillingConfigFactory(module, fonlyBillingConfigProvider);
  }

  public static BillingConfig provideBillingConfig(BuyModule instance,
      FontlyBillingConfig fonlyBillingConfig) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingConfig(fonlyBillingConfig));
  }
}
