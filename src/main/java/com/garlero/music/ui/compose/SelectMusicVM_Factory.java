/*
 * Dagger factory for SelectMusicVM, which takes no dependencies; create hands out one shared
 * factory, and every get builds a fresh view model through newInstance.
 */
package com.garlero.music.ui.compose;

import dagger.internal.Factory;

public final class SelectMusicVM_Factory implements Factory<SelectMusicVM> {
  @Override
  public SelectMusicVM get() {
    // No caching here: each call returns a new instance.
    return newInstance();
  }

  public static SelectMusicVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectMusicVM newInstance() {
    return new SelectMusicVM();
  }

  // The shared factory is created by class initialization the first time create runs.
  private static final class InstanceHolder {
    private static final SelectMusicVM_Factory INSTANCE = new SelectMusicVM_Factory();
  }
}
