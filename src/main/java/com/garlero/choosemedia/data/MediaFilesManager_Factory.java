/*
 * Supplies MediaFilesManager objects to Dagger from a stored Context provider, which get()
 * resolves before calling newInstance.
 */
package com.garlero.choosemedia.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MediaFilesManager_Factory implements Factory<MediaFilesManager> {
  private final Provider<Context> contextProvider;

  public MediaFilesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaFilesManager get() {
    // A new manager is built on each call, and the Context is read now rather than when the
    // factory was created.
    return newInstance(contextProvider.get());
  }

  public static MediaFilesManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new MediaFilesManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MediaFilesManager_Factory create(Provider<Context> contextProvider) {
    return new MediaFilesManager_Factory(contextProvider);
  }

  /**
   * This calls the constructor directly, for callers that already hold a Context and need no
   * provider.
   */
  public static MediaFilesManager newInstance(Context context) {
    return new MediaFilesManager(context);
  }
}
