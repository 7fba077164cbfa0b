/*
 * Supplies the FreeFeatureUsageConfig binding. Each get() resolves a FontlyAdsConfig and passes it
 * to BuyModule.provideAdsConfig, so code asking for the library-level config type receives
 * whatever the module builds from the app's ads config.
 */
package com.ixnerex.fontly.ui.buy;

import com.garlero.apphudbuy.FreeFeatureUsageConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BuyModule_ProvideAdsConfigFactory implements Factory<FreeFeatureUsageConfig> {
  private final BuyModule module;

  private final Provider<FontlyAdsConfig> fontlyAdsConfigProvider;

  public BuyModule_ProvideAdsConfigFactory(BuyModule module,
      Provider<FontlyAdsConfig> fontlyAdsConfigProvider) {
    this.module = module;
    this.fontlyAdsConfigProvider = fontlyAdsConfigProvider;
  }

  @Override
  public FreeFeatureUsageConfig get() {
    return provideAdsConfig(module, fontlyAdsConfigProvider.get());
  }

  public static BuyModule_ProvideAdsConfigFactory create(BuyModule module,
      javax.inject.Provider<FontlyAdsConfig> fontlyAdsConfigProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider; otherwise it matches the
    // other create overload.
    return new BuyModule_ProvideAdsConfigFactory(module, Providers.asDaggerProvider(fontlyAdsConfigProvider));
  }

  public static BuyModule_ProvideAdsConfigFactory create(BuyModule module,
      Provider<FontlyAdsConfig> fontlyAdsConfigProvider) {
    return new BuyModule_ProvideAdsConfigFactory(module, fontlyAdsConfigProvider);
  }

  public static FreeFeatureUsageConfig provideAdsConfig(BuyModule instance,
      FontlyAdsConfig fontlyAdsConfig) {
    // A null from the module method surfaces here as a NullPointerException, not at the place
    // where the config is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsConfig(fontlyAdsConfig));
  }
}
