/*
 * Builds ApphudWrapperImpl objects for Dagger from a Context supplied through a provider; get()
 * pulls the Context and hands it to newInstance, which calls the constructor directly.
 */
package com.garlero.apphudbuy.apphudwrapper.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApphudWrapperImpl_Factory implements Factory<ApphudWrapperImpl> {
  private final Provider<Context> contextProvider;

  public ApphudWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApphudWrapperImpl get() {
    // The Context is fetched on each call, not when the factory is built, and every call yields a
    // new wrapper.
    return newInstance(contextProvider.get());
  }

  public static ApphudWrapperImpl_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ApphudWrapperImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ApphudWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new ApphudWrapperImpl_Factory(contextProvider);
  }

  public static ApphudWrapperImpl newInstance(Context context) {
    return new ApphudWrapperImpl(context);
  }
}
