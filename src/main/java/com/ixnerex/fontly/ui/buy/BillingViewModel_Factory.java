/*
 * Creates BillingViewModel instances from three dependencies: an Android Context, an
 * ActivityProvider and an EventTrackerForBilling. get() resolves all three Providers and passes
 * them to newInstance, which calls the constructor directly, so every get() returns a fresh view
 * model. No null check is applied to the constructed object.
 */
package com.ixnerex.fontly.ui.buy;

import android.content.Context;

import com.ixnerex.fontly.common.ActivityProvider;
import com.ixnerex.fontly.events.EventTrackerForBilling;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<Context> appProvider;

  private final Provider<ActivityProvider> activityProvider;

  private final Provider<EventTrackerForBilling> eventTrackerForBillingProvider;

  public BillingViewModel_Factory(Provider<Context> appProvider,
      Provider<ActivityProvider> activityProvider,
      Provider<EventTrackerForBilling> eventTrackerForBillingProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.eventTrackerForBillingProvider = eventTrackerForBillingProvider;
  }

  @Override
  public BillingViewModel get() {
    // The Providers are resolved in constructor order: context, activity provider, then event
    // tracker; if any one throws, BillingViewModel is not created.
    return newInstance(appProvider.get(), activityProvider.get(), eventTrackerForBillingProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<Context> appProvider,
      Provider<ActivityProvider> activityProvider,
      Provider<EventTrackerForBilling> eventTrackerForBillingProvider) {
    return new BillingViewModel_Factory(appProvider, activityProvider, eventTrackerForBillingProvider);
  }

  /**
   * Static so the view model can be built from already-resolved values without creating a factory.
   */
  public static BillingViewModel newInstance(Context app, ActivityProvider activityProvider,
      EventTrackerForBilling eventTrackerForBilling) {
    return new BillingViewModel(app, activityProvider, eventTrackerForBilling);
  }
}
