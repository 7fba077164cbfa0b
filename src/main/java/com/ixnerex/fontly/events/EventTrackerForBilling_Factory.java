/*
 * Creates a new EventTrackerForBilling per get(); only the factory is a single shared instance.
 */
package com.ixnerex.fontly.events;

import dagger.internal.Factory;

public final class EventTrackerForBilling_Factory implements Factory<EventTrackerForBilling> {
  @Override
  public EventTrackerForBilling get() {
    return newInstance();
  }

  public static EventTrackerForBilling_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventTrackerForBilling newInstance() {
    return new EventTrackerForBilling();
  }

  /**
   * Holder class delays building the shared factory until create() first runs; JVM class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final EventTrackerForBilling_Factory INSTANCE = new EventTrackerForBilling_Factory();
  }
}
