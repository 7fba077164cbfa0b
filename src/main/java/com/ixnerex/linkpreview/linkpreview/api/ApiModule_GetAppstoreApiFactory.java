/*
 * Supplies AppstoreApi to the injection framework by calling ApiModule.getAppstoreApi on the held
 * module each time get runs, so no instance is kept here.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetAppstoreApiFactory implements Factory<AppstoreApi> {
  private final ApiModule module;

  public ApiModule_GetAppstoreApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AppstoreApi get() {
    return getAppstoreApi(module);
  }

  public static ApiModule_GetAppstoreApiFactory create(ApiModule module) {
    return new ApiModule_GetAppstoreApiFactory(module);
  }

  public static AppstoreApi getAppstoreApi(ApiModule instance) {
    // checkNotNullFromProvides throws when the provider returns null, because this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.getAppstoreApi());
  }
}
