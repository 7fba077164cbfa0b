/*
 * Supplies Dagger with a fresh ActivityProvider on each get(), through one shared factory.
 */
package com.ixnerex.fontly.common;

import dagger.internal.Factory;

public final class ActivityProvider_Factory implements Factory<ActivityProvider> {
  @Override
  public ActivityProvider get() {
    return newInstance();
  }

  public static ActivityProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityProvider newInstance() {
    return new ActivityProvider();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization makes this single instance lazy and built only once.
     */
    static final ActivityProvider_Factory INSTANCE = new ActivityProvider_Factory();
  }
}
