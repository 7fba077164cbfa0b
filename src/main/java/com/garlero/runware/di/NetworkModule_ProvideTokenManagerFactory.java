/*
 * Supplies RunWareTokenManager by calling NetworkModule.INSTANCE.provideTokenManager, which takes
 * no dependencies, and throws if the result is null.
 */
package com.garlero.runware.di;

import com.garlero.runware.RunWareTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTokenManagerFactory implements Factory<RunWareTokenManager> {
  @Override
  public RunWareTokenManager get() {
    return provideTokenManager();
  }

  public static NetworkModule_ProvideTokenManagerFactory create() {
    // The factory has no fields, so create hands out one shared instance, built when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static RunWareTokenManager provideTokenManager() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenManager());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideTokenManagerFactory INSTANCE = new NetworkModule_ProvideTokenManagerFactory();
  }
}
