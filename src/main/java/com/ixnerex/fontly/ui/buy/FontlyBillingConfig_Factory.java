/*
 * Turns a GarleroRemoteConfig dependency into FontlyBillingConfig objects. FontlyBillingConfig is
 * the input type that BuyModule_ProvideBillingConfigFactory requests before it produces a
 * BillingConfig.
 */
package com.ixnerex.fontly.ui.buy;

import com.garlero.remoteconfig.GarleroRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new FontlyBillingConfig around GarleroRemoteConfig on every get(); nothing is cached
 * here.
 */
public final class FontlyBillingConfig_Factory implements Factory<FontlyBillingConfig> {
  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  public FontlyBillingConfig_Factory(Provider<GarleroRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FontlyBillingConfig get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static FontlyBillingConfig_Factory create(
      javax.inject.Provider<GarleroRemoteConfig> remoteConfigProvider) {
    // Both create overloads end at the same constructor; this one first adapts a
    // javax.inject.Provider.
    return new FontlyBillingConfig_Factory(Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static FontlyBillingConfig_Factory create(
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new FontlyBillingConfig_Factory(remoteConfigProvider);
  }

  /**
   * Usable outside the graph to build a FontlyBillingConfig from a remote config that is already
   * resolved.
   */
  public static FontlyBillingConfig newInstance(GarleroRemoteConfig remoteConfig) {
    return new FontlyBillingConfig(remoteConfig);
  }
}
