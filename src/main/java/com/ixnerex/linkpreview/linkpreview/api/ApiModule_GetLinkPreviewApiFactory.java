/*
 * Supplies LinkPreviewApi to the injection framework by calling ApiModule.getLinkPreviewApi on the
 * held module each time get runs; the factory keeps no instance of its own.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetLinkPreviewApiFactory implements Factory<LinkPreviewApi> {
  private final ApiModule module;

  public ApiModule_GetLinkPreviewApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LinkPreviewApi get() {
    return getLinkPreviewApi(module);
  }

  public static ApiModule_GetLinkPreviewApiFactory create(ApiModule module) {
    return new ApiModule_GetLinkPreviewApiFactory(module);
  }

  public static LinkPreviewApi getLinkPreviewApi(ApiModule instance) {
    // checkNotNullFromProvides throws if the provider returns null, because the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPreviewApi());
  }
}
