/*
 * Lets Dagger obtain a ColorsApi from ApiModule: get and the static getColorsApi both call the
 * module's getColorsApi. checkNotNullFromProvides throws if that returns null, and each request
 * yields a newly built API.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.ColorsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetColorsApiFactory implements Factory<ColorsApi> {
  private final ApiModule module;

  public ApiModule_GetColorsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ColorsApi get() {
    return getColorsApi(module);
  }

  public static ApiModule_GetColorsApiFactory create(ApiModule module) {
    return new ApiModule_GetColorsApiFactory(module);
  }

  public static ColorsApi getColorsApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getColorsApi());
  }
}
