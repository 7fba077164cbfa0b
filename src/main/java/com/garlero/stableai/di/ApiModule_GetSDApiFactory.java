/*
 * Hands Dagger the SDApi from ApiModule.getSDApi, which needs no inputs. Each get calls the module
 * method again and caches nothing, and a null result throws NullPointerException.
 */
package com.garlero.stableai.di;

import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetSDApiFactory implements Factory<SDApi> {
  private final ApiModule module;

  public ApiModule_GetSDApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SDApi get() {
    return getSDApi(module);
  }

  public static ApiModule_GetSDApiFactory create(ApiModule module) {
    return new ApiModule_GetSDApiFactory(module);
  }

  public static SDApi getSDApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSDApi());
  }
}
