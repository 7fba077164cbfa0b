/*
 * Creates a new SelectMediaVM on each get(); the factory itself is one shared instance.
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;

public final class SelectMediaVM_Factory implements Factory<SelectMediaVM> {
  @Override
  public SelectMediaVM get() {
    return newInstance();
  }

  public static SelectMediaVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectMediaVM newInstance() {
    return new SelectMediaVM();
  }

  /**
   * Built lazily on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SelectMediaVM_Factory INSTANCE = new SelectMediaVM_Factory();
  }
}
