/*
 * Dagger factory for the string from DownloadSongVM_HiltModules.KeyModule.provide: get and the
 * static provide both return it, and create hands out one shared instance held lazily in
 * InstanceHolder.
 */
package com.garlero.music.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadSongVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadSongVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DownloadSongVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DownloadSongVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadSongVM_HiltModules_KeyModule_ProvideFactory();
  }
}
