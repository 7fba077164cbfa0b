/*
 * create() returns one shared factory, held lazily by InstanceHolder. get() and newInstance()
 * build a new ShareLogoVM on every call.
 */
package com.garlero.chooselogo.compose;

import dagger.internal.Factory;

public final class ShareLogoVM_Factory implements Factory<ShareLogoVM> {
  @Override
  public ShareLogoVM get() {
    return newInstance();
  }

  public static ShareLogoVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareLogoVM newInstance() {
    return new ShareLogoVM();
  }

  private static final class InstanceHolder {
    private static final ShareLogoVM_Factory INSTANCE = new ShareLogoVM_Factory();
  }
}
