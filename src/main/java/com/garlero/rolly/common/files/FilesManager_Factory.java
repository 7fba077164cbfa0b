/*
 * Creates a FilesManager from the Context supplied by its provider. Each get call fetches the
 * context and builds a fresh FilesManager. The create overloads accept either provider type, and
 * javax.inject ones are wrapped into Dagger providers.
 */
package com.garlero.rolly.common.files;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FilesManager_Factory implements Factory<FilesManager> {
  private final Provider<Context> contextProvider;

  public FilesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FilesManager get() {
    return newInstance(contextProvider.get());
  }

  public static FilesManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new FilesManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static FilesManager_Factory create(Provider<Context> contextProvider) {
    return new FilesManager_Factory(contextProvider);
  }

  /**
   * Plain constructor call for callers that already have a Context.
   */
  public static FilesManager newInstance(Context context) {
    return new FilesManager(context);
  }
}
