/*
 * Turns a GarleroRemoteConfig dependency into FontlyAdsConfig objects. FontlyAdsConfig is the
 * input type that BuyModule_ProvideAdsConfigFactory requests before it produces a
 * FreeFeatureUsageConfig.
 */
package com.ixnerex.fontly.ui.buy;

import com.garlero.remoteconfig.GarleroRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new FontlyAdsConfig around GarleroRemoteConfig on every get(); nothing is cached here.
 */
public final class FontlyAdsConfig_Factory implements Factory<FontlyAdsConfig> {
  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  public FontlyAdsConfig_Factory(Provider<GarleroRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FontlyAdsConfig get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static FontlyAdsConfig_Factory create(
      javax.inject.Provider<GarleroRemoteConfig> remoteConfigProvider) {
    // Both create overloads end at the same constructor; this one first adapts a
    // javax.inject.Provider.
    return new FontlyAdsConfig_Factory(Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static FontlyAdsConfig_Factory create(
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new FontlyAdsConfig_Factory(remoteConfigProvider);
  }

  /**
   * Usable outside the graph to build a FontlyAdsConfig from a remote config that is already
   * resolved.
   */
  public static FontlyAdsConfig newInstance(GarleroRemoteConfig remoteConfig) {
    return new FontlyAdsConfig(remoteConfig);
  }
}
