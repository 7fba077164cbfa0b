/*
 * Wraps ApiModule.getStickersApi as a Dagger Factory: get() delegates to the static
 * getStickersApi, which calls the module and throws through checkNotNullFromProvides when it
 * returns null, while create() binds a factory to one module instance.
 */
package com.garlero.staticsticker.data.di;

import com.garlero.staticsticker.data.api.StickerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetStickersApiFactory implements Factory<StickerApi> {
  private final ApiModule module;

  public ApiModule_GetStickersApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public StickerApi get() {
    return getStickersApi(module);
  }

  public static ApiModule_GetStickersApiFactory create(ApiModule module) {
    return new ApiModule_GetStickersApiFactory(module);
  }

  public static StickerApi getStickersApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getStickersApi());
  }
}
