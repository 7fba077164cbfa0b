/*
 * Hands Dagger the FiltersApi returned by the held ApiModule's getFiltersApi method, which runs
 * again on each get().
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.FiltersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetFiltersApiFactory implements Factory<FiltersApi> {
  private final ApiModule module;

  public ApiModule_GetFiltersApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FiltersApi get() {
    return getFiltersApi(module);
  }

  public static ApiModule_GetFiltersApiFactory create(ApiModule module) {
    return new ApiModule_GetFiltersApiFactory(module);
  }

  public static FiltersApi getFiltersApi(ApiModule instance) {
    // If the module method returns null, this throws a NullPointerException rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.getFiltersApi());
  }
}
