/*
 * Holds two Dagger modules for DownloadSongVM: KeyModule adds its class name string to a set of
 * strings, and BindsModule puts the view model into a ViewModel map under that same string key.
 * Neither class can be instantiated.
 */
package com.garlero.music.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadSongVM_HiltModules {
  private DownloadSongVM_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.music.ui.DownloadSongVM";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.music.ui.DownloadSongVM")
    public abstract ViewModel binds(DownloadSongVM vm);
  }
}
