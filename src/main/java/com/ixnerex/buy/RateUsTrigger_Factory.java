/*
 * Creates RateUsTrigger objects, which need no dependencies. create returns one shared factory
 * from InstanceHolder, and each get builds a new trigger.
 */
package com.ixnerex.buy;

import dagger.internal.Factory;

public final class RateUsTrigger_Factory implements Factory<RateUsTrigger> {
  @Override
  public RateUsTrigger get() {
    return newInstance();
  }

  public static RateUsTrigger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RateUsTrigger newInstance() {
    return new RateUsTrigger();
  }

  private static final class InstanceHolder {
    private static final RateUsTrigger_Factory INSTANCE = new RateUsTrigger_Factory();
  }
}
