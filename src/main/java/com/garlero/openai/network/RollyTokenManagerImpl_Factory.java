/*
 * Builds RollyTokenManagerImpl from a Context given by a provider. This concrete type is what
 * OpenAIModule_GetRollyTokenManagerFactory takes in to produce the RollyTokenManager interface
 * binding.
 */
package com.garlero.openai.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RollyTokenManagerImpl_Factory implements Factory<RollyTokenManagerImpl> {
  private final Provider<Context> contextProvider;

  public RollyTokenManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RollyTokenManagerImpl get() {
    // The Context is obtained on each call, and a new manager is constructed each time.
    return newInstance(contextProvider.get());
  }

  public static RollyTokenManagerImpl_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new RollyTokenManagerImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RollyTokenManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new RollyTokenManagerImpl_Factory(contextProvider);
  }

  public static RollyTokenManagerImpl newInstance(Context context) {
    return new RollyTokenManagerImpl(context);
  }
}
