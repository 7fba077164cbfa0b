/*
 * Dagger factory that builds a MusicPlayerVM from providers of the Application and
 * MusicFilesManager, passing both to newInstance.
 */
package com.garlero.music.ui.player;

import android.app.Application;
import com.garlero.music.data.MusicFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MusicPlayerVM_Factory implements Factory<MusicPlayerVM> {
  private final Provider<Application> appProvider;

  private final Provider<MusicFilesManager> musicFilesManagerProvider;

  public MusicPlayerVM_Factory(Provider<Application> appProvider, Provider<MusicFilesManager> musicFilesManagerProvider) {
    this.appProvider = appProvider;
    this.musicFilesManagerProvider = musicFilesManagerProvider;
  }

  @Override
  public MusicPlayerVM get() {
    // Both providers are asked on every call, so any scoping is up to them.
    return newInstance(appProvider.get(), musicFilesManagerProvider.get());
  }

  public static MusicPlayerVM_Factory create(Provider<Application> appProvider, Provider<MusicFilesManager> musicFilesManagerProvider) {
    return new MusicPlayerVM_Factory(appProvider, musicFilesManagerProvider);
  }

  /**
   * Overload for javax.inject providers; they are adapted to Dagger providers and then handled
   * like the other create.
   */
  public static MusicPlayerVM_Factory create(javax.inject.Provider<Application> appProvider, javax.inject.Provider<MusicFilesManager> musicFilesManagerProvider) {
    return new MusicPlayerVM_Factory(Providers.asDaggerProvider(appProvider), Providers.asDaggerProvider(musicFilesManagerProvider));
  }

  public static MusicPlayerVM newInstance(Application app, MusicFilesManager musicFilesManager) {
    return new MusicPlayerVM(app, musicFilesManager);
  }
}
