package com.garlero.imagecrop.nav;

import dagger.internal.Factory;

public final class CropImgVM_Factory implements Factory<CropImgVM> {
  @Override
  public CropImgVM get() {
    return newInstance();
  }

  public static CropImgVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CropImgVM newInstance() {
    return new CropImgVM();
  }

  private static final class InstanceHolder {
    private static final CropImgVM_Factory INSTANCE = new CropImgVM_Factory();
  }
}
