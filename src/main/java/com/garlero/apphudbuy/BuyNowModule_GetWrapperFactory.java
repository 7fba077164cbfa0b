/*
 * Supplies the ApphudWrapper binding. get() takes an ApphudWrapperImpl from its provider and
 * passes it, with the stored BuyNowModule, to the static getWrapper, which calls the module's
 * getWrapper and checks the result. The module instance is fixed at construction and reused on
 * every call.
 */
package com.garlero.apphudbuy;

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BuyNowModule_GetWrapperFactory implements Factory<ApphudWrapper> {
  private final BuyNowModule module;

  private final Provider<ApphudWrapperImpl> implProvider;

  public BuyNowModule_GetWrapperFactory(BuyNowModule module,
      Provider<ApphudWrapperImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ApphudWrapper get() {
    return getWrapper(module, implProvider.get());
  }

  public static BuyNowModule_GetWrapperFactory create(BuyNowModule module,
      javax.inject.Provider<ApphudWrapperImpl> implProvider) {
    return new BuyNowModule_GetWrapperFactory(module, Providers.asDaggerProvider(implProvider));
  }

  public static BuyNowModule_GetWrapperFactory create(BuyNowModule module,
      Provider<ApphudWrapperImpl> implProvider) {
    return new BuyNowModule_GetWrapperFactory(module, implProvider);
  }

  public static ApphudWrapper getWrapper(BuyNowModule instance, ApphudWrapperImpl impl) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // code that injects ApphudWrapper.
    return Preconditions.checkNotNullFromProvides(instance.getWrapper(impl));
  }
}
