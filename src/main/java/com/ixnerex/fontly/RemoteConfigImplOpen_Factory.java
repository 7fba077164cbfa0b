/*
 * Supplies RemoteConfigImplOpen objects, which need no dependencies. create always returns one
 * shared factory, held in a lazily loaded holder class. get and newInstance build a new object on
 * every call.
 */
package com.ixnerex.fontly;

import dagger.internal.Factory;

public final class RemoteConfigImplOpen_Factory implements Factory<RemoteConfigImplOpen> {
  @Override
  public RemoteConfigImplOpen get() {
    return newInstance();
  }

  public static RemoteConfigImplOpen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImplOpen newInstance() {
    return new RemoteConfigImplOpen();
  }

  private static final class InstanceHolder {
    static final RemoteConfigImplOpen_Factory INSTANCE = new RemoteConfigImplOpen_Factory();
  }
}
