/*
 * Binds the RollyTokenManager interface by passing a RollyTokenManagerImpl, taken from its
 * provider, through OpenAIModule.getRollyTokenManager. Consumers of RollyTokenManager receive
 * whatever the module returns for that implementation, and a null return is rejected. Both create
 * overloads end in the same constructor, and the javax.inject overload first adapts its argument.
 */
package com.garlero.openai.di;

import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.rolly.common.data.RollyTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OpenAIModule_GetRollyTokenManagerFactory implements Factory<RollyTokenManager> {
  private final OpenAIModule module;

  private final Provider<RollyTokenManagerImpl> tokenManagerProvider;

  public OpenAIModule_GetRollyTokenManagerFactory(OpenAIModule module,
      Provider<RollyTokenManagerImpl> tokenManagerProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public RollyTokenManager get() {
    // The implementation is resolved on each get, so its lifetime is set by the provider's scoping
    // and not by this class.
    return getRollyTokenManager(module, tokenManagerProvider.get());
  }

  public static OpenAIModule_GetRollyTokenManagerFactory create(OpenAIModule module,
      javax.inject.Provider<RollyTokenManagerImpl> tokenManagerProvider) {
    return new OpenAIModule_GetRollyTokenManagerFactory(module, Providers.asDaggerProvider(tokenManagerProvider));
  }

  public static OpenAIModule_GetRollyTokenManagerFactory create(OpenAIModule module,
      Provider<RollyTokenManagerImpl> tokenManagerProvider) {
    return new OpenAIModule_GetRollyTokenManagerFactory(module, tokenManagerProvider);
  }

  public static RollyTokenManager getRollyTokenManager(OpenAIModule instance,
      RollyTokenManagerImpl tokenManager) {
    // Throws NullPointerException when the module method returns null, which keeps a null token
    // manager from reaching consumers such as OpenAIWrapper.
    return Preconditions.checkNotNullFromProvides(instance.getRollyTokenManager(tokenManager));
  }
}
