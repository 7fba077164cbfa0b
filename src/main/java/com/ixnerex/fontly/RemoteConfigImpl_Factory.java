/*
 * Creates RemoteConfigImpl through its no-argument constructor; the factory holds nothing, so
 * create() returns one shared instance from a lazily loaded holder, and each get() builds a new
 * object.
 */
package com.ixnerex.fontly;

import dagger.internal.Factory;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  @Override
  public RemoteConfigImpl get() {
    return newInstance();
  }

  public static RemoteConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImpl newInstance() {
    return new RemoteConfigImpl();
  }

  private static final class InstanceHolder {
    private static final RemoteConfigImpl_Factory INSTANCE = new RemoteConfigImpl_Factory();
  }
}
