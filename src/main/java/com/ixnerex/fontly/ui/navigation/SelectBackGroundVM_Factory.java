/*
 * Makes a new SelectBackGroundVM per get() through one shared, lazily created factory instance.
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;

public final class SelectBackGroundVM_Factory implements Factory<SelectBackGroundVM> {
  @Override
  public SelectBackGroundVM get() {
    return newInstance();
  }

  public static SelectBackGroundVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectBackGroundVM newInstance() {
    return new SelectBackGroundVM();
  }

  /**
   * Initialized only when create() first runs; JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SelectBackGroundVM_Factory INSTANCE = new SelectBackGroundVM_Factory();
  }
}
