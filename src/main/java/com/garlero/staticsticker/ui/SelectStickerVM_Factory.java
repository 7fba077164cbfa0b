/*
 * Creates SelectStickerVM for Dagger. The view model takes no dependencies, so create() always
 * returns the one shared factory from InstanceHolder, while get() and newInstance() build a new
 * view model on every call.
 */
package com.garlero.staticsticker.ui;

import dagger.internal.Factory;

public final class SelectStickerVM_Factory implements Factory<SelectStickerVM> {
  @Override
  public SelectStickerVM get() {
    return newInstance();
  }

  public static SelectStickerVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectStickerVM newInstance() {
    return new SelectStickerVM();
  }

  private static final class InstanceHolder {
    private static final SelectStickerVM_Factory INSTANCE = new SelectStickerVM_Factory();
  }
}
