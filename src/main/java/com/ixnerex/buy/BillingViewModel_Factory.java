/*
 * Builds BillingViewModel instances for the dependency injector from three providers: a Context,
 * an EventTracker and a BillingCnfig. get takes one value from each provider, in that order, and
 * passes them to newInstance, which calls the constructor. create is a static shorthand for the
 * constructor.
 */
package com.ixnerex.buy;

import android.content.Context;

import com.norrara.billing.BillingCnfig;
import com.norrara.billing.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  /**
   * Supplies the Context that becomes the view model's app argument.
   */
  private final Provider<Context> appProvider;

  private final Provider<EventTracker> eventTrackerForBillingProvider;

  private final Provider<BillingCnfig> billingConfigProvider;

  public BillingViewModel_Factory(Provider<Context> appProvider,
      Provider<EventTracker> eventTrackerForBillingProvider,
      Provider<BillingCnfig> billingConfigProvider) {
    this.appProvider = appProvider;
    this.eventTrackerForBillingProvider = eventTrackerForBillingProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public BillingViewModel get() {
    // All three providers are queried again on each call, so every get constructs a new
    // BillingViewModel.
    return newInstance(appProvider.get(), eventTrackerForBillingProvider.get(), billingConfigProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<Context> appProvider,
      Provider<EventTracker> eventTrackerForBillingProvider,
      Provider<BillingCnfig> billingConfigProvider) {
    return new BillingViewModel_Factory(appProvider, eventTrackerForBillingProvider, billingConfigProvider);
  }

  /**
   * The argument order follows the BillingViewModel constructor, and the method can be called
   * without a factory.
   */
  public static BillingViewModel newInstance(Context app,
      EventTracker eventTrackerForBilling, BillingCnfig billingConfig) {
    return new BillingViewModel(app, eventTrackerForBilling, billingConfig);
  }
}
