/*
 * Builds PlayStateVM for Dagger, taking the context from its provider on each get, so every call
 * returns a new view model.
 */
package com.garlero.music.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayStateVM_Factory implements Factory<PlayStateVM> {
  private final Provider<Context> contextProvider;

  public PlayStateVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayStateVM get() {
    return newInstance(contextProvider.get());
  }

  public static PlayStateVM_Factory create(Provider<Context> contextProvider) {
    return new PlayStateVM_Factory(contextProvider);
  }

  /**
   * Accepts a javax.inject provider and adapts it to Dagger's own Provider type.
   */
  public static PlayStateVM_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PlayStateVM_Factory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Constructs directly from a given context, with no provider involved.
   */
  public static PlayStateVM newInstance(Context context) {
    return new PlayStateVM(context);
  }
}
