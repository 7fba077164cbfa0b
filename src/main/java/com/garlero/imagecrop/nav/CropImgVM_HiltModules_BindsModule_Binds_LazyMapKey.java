package com.garlero.imagecrop.nav;

public final class CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static CropImgVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.imagecrop.nav.CropImgVM";
}
