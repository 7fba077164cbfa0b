/*
 * Builds RunWareImageGenerator instances for Dagger. get() takes a RunWareApi and a
 * RunWareTokenManager from the two stored providers and passes them to newInstance, which calls
 * the constructor. Either create overload builds the factory, and the javax.inject one first
 * adapts each provider with Providers.asDaggerProvider. Nothing is cached here, so every get()
 * call constructs a new generator.
 */
package com.garlero.runware;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RunWareImageGenerator_Factory implements Factory<RunWareImageGenerator> {
  private final Provider<RunWareApi> runWareApiProvider;

  private final Provider<RunWareTokenManager> tokenManagerProvider;

  public RunWareImageGenerator_Factory(Provider<RunWareApi> runWareApiProvider,
      Provider<RunWareTokenManager> tokenManagerProvider) {
    this.runWareApiProvider = runWareApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public RunWareImageGenerator get() {
    // The providers are read at call time rather than in the constructor, so each dependency is
    // built only when a generator is requested.
    return newInstance(runWareApiProvider.get(), tokenManagerProvider.get());
  }

  public static RunWareImageGenerator_Factory create(javax.inject.Provider<RunWareApi> runWareApiProvider, javax.inject.Provider<RunWareTokenManager> tokenManagerProvider) {
    return new RunWareImageGenerator_Factory(Providers.asDaggerProvider(runWareApiProvider), Providers.asDaggerProvider(tokenManagerProvider));
  }

  public static RunWareImageGenerator_Factory create(Provider<RunWareApi> runWareApiProvider, Provider<RunWareTokenManager> tokenManagerProvider) {
    return new RunWareImageGenerator_Factory(runWareApiProvider, tokenManagerProvider);
  }

  public static RunWareImageGenerator newInstance(RunWareApi runWareApi,
      RunWareTokenManager tokenManager) {
    return new RunWareImageGenerator(runWareApi, tokenManager);
  }
}
