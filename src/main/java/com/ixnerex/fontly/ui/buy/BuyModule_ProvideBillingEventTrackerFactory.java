/*
 * Supplies the billing EventTracker by delegating each get() to the held BuyModule; no result is
 * cached, so each call asks the module again.
 */
package com.ixnerex.fontly.ui.buy;

import com.norrara.billing.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyModule_ProvideBillingEventTrackerFactory implements Factory<EventTracker> {
  private final BuyModule module;

  public BuyModule_ProvideBillingEventTrackerFactory(BuyModule module) {
    this.module = module;
  }

  @Override
  public EventTracker get() {
    return provideBillingEventTracker(module);
  }

  public static BuyModule_ProvideBillingEventTrackerFactory create(BuyModule module) {
    return new BuyModule_ProvideBillingEventTrackerFactory(module);
  }

  /**
   * Throws if the module's provider returns null, so consumers never receive a null tracker.
   */
  public static EventTracker provideBillingEventTracker(BuyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingEventTracker());
  }
}
