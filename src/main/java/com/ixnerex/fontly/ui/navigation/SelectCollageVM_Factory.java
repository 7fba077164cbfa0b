/*
 * Supplies SelectCollageVM to Dagger: create() returns one shared factory, and every get() builds
 * a fresh view model, which needs no dependencies.
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectCollageVM_Factory implements Factory<SelectCollageVM> {
  @Override
  public SelectCollageVM get() {
    return newInstance();
  }

  public static SelectCollageVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectCollageVM newInstance() {
    return new SelectCollageVM();
  }

  // Holder idiom: the shared factory is built when create() first touches this class, and the JVM
  // runs that setup once.
  private static final class InstanceHolder {
    static final SelectCollageVM_Factory INSTANCE = new SelectCollageVM_Factory();
  }
}
