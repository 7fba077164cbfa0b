/*
 * Lets Dagger obtain a FontsApi from ApiModule: get and the static getFontsApi both call the
 * module's getFontsApi. checkNotNullFromProvides throws if that returns null, and each request
 * yields a newly built API.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.FontsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetFontsApiFactory implements Factory<FontsApi> {
  private final ApiModule module;

  public ApiModule_GetFontsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FontsApi get() {
    return getFontsApi(module);
  }

  public static ApiModule_GetFontsApiFactory create(ApiModule module) {
    return new ApiModule_GetFontsApiFactory(module);
  }

  public static FontsApi getFontsApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFontsApi());
  }
}
