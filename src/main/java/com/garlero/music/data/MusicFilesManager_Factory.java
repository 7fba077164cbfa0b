/*
 * Creates a new MusicFilesManager from a Context on every get(), and reads the Context from the
 * injected provider each time.
 */
package com.garlero.music.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicFilesManager_Factory implements Factory<MusicFilesManager> {
  private final Provider<Context> contextProvider;

  public MusicFilesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicFilesManager get() {
    return newInstance(contextProvider.get());
  }

  // Adapts a javax.inject provider to Dagger's provider type. The other overload takes a provider
  // that is already in that form, and both end at the same constructor.
  public static MusicFilesManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new MusicFilesManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MusicFilesManager_Factory create(Provider<Context> contextProvider) {
    return new MusicFilesManager_Factory(contextProvider);
  }

  public static MusicFilesManager newInstance(Context context) {
    return new MusicFilesManager(context);
  }
}
