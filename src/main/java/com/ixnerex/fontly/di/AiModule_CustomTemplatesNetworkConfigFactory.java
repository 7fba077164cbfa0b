/*
 * Each get call, and each direct call of the static customTemplatesNetworkConfig, asks
 * AiModule.customTemplatesNetworkConfig for its result. The result passes through
 * checkNotNullFromProvides, which throws rather than returning null. create only wraps the module
 * instance, and the factory keeps no cached value of its own.
 */
package com.ixnerex.fontly.di;

import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the custom templates network config from AiModule.customTemplatesNetworkConfig. The
 * component keeps the result as a singleton.
 */
public final class AiModule_CustomTemplatesNetworkConfigFactory implements Factory<CustomTemplatesNetworkConfig> {
  private final AiModule module;

  public AiModule_CustomTemplatesNetworkConfigFactory(AiModule module) {
    this.module = module;
  }

  @Override
  public CustomTemplatesNetworkConfig get() {
    return customTemplatesNetworkConfig(module);
  }

  public static AiModule_CustomTemplatesNetworkConfigFactory create(AiModule module) {
    return new AiModule_CustomTemplatesNetworkConfigFactory(module);
  }

  public static CustomTemplatesNetworkConfig customTemplatesNetworkConfig(AiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.customTemplatesNetworkConfig());
  }
}
