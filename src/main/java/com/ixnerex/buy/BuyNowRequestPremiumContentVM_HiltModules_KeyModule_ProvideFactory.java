/*
 * Supplies the BuyNowRequestPremiumContentVM key string from its KeyModule through the Factory
 * interface. create returns a single shared instance, which InstanceHolder creates only when first
 * accessed.
 */
package com.ixnerex.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyNowRequestPremiumContentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyNowRequestPremiumContentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, but the method here
    // returns a constant.
    return Preconditions.checkNotNullFromProvides(BuyNowRequestPremiumContentVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuyNowRequestPremiumContentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyNowRequestPremiumContentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
