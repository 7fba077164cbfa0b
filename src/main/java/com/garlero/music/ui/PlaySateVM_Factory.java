package com.garlero.music.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlaySateVM_Factory implements Factory<PlaySateVM> {
  private final Provider<Context> contextProvider;

  public PlaySateVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaySateVM get() {
    return newInstance(contextProvider.get());
  }

  public static PlaySateVM_Factory create(Provider<Context> contextProvider) {
    return new PlaySateVM_Factory(contextProvider);
  }

  public static PlaySateVM_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PlaySateVM_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PlaySateVM newInstance(Context context) {
    return new PlaySateVM(context);
  }
}
