/*
 * Dagger factory for SelectMediaVM, which has no dependencies: create returns one shared factory
 * instance, and get builds a new view model on every call.
 */
package com.garlero.choosemedia.ui;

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

  private static final class InstanceHolder {
    private static final SelectMediaVM_Factory INSTANCE = new SelectMediaVM_Factory();
  }
}
