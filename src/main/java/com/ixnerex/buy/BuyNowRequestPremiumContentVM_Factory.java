/*
 * Creates BuyNowRequestPremiumContentVM objects, which take no dependencies. create always returns
 * the one factory held in InstanceHolder, while get and newInstance build a new view model on
 * every call.
 */
package com.ixnerex.buy;

import dagger.internal.Factory;

public final class BuyNowRequestPremiumContentVM_Factory implements Factory<BuyNowRequestPremiumContentVM> {
  @Override
  public BuyNowRequestPremiumContentVM get() {
    return newInstance();
  }

  public static BuyNowRequestPremiumContentVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuyNowRequestPremiumContentVM newInstance() {
    return new BuyNowRequestPremiumContentVM();
  }

  private static final class InstanceHolder {
    private static final BuyNowRequestPremiumContentVM_Factory INSTANCE = new BuyNowRequestPremiumContentVM_Factory();
  }
}
