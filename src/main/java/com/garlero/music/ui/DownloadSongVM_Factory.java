/*
 * Dagger factory for DownloadSongVM, which takes no dependencies: get and newInstance build a new
 * view model on each call, while create returns one shared factory.
 */
package com.garlero.music.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadSongVM_Factory implements Factory<DownloadSongVM> {
  @Override
  public DownloadSongVM get() {
    return newInstance();
  }

  public static DownloadSongVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadSongVM newInstance() {
    return new DownloadSongVM();
  }

  // Created when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final DownloadSongVM_Factory INSTANCE = new DownloadSongVM_Factory();
  }
}
