/*
 * Produces FontlyOpenAiUrlProvider objects via the no-argument constructor. The stateless factory
 * is a single instance kept in a holder class that loads on first access, while every get() call
 * constructs a new provider.
 */
package com.ixnerex.fontly.di;

import dagger.internal.Factory;

public final class FontlyOpenAiUrlProvider_Factory implements Factory<FontlyOpenAiUrlProvider> {
  @Override
  public FontlyOpenAiUrlProvider get() {
    return newInstance();
  }

  public static FontlyOpenAiUrlProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FontlyOpenAiUrlProvider newInstance() {
    return new FontlyOpenAiUrlProvider();
  }

  private static final class InstanceHolder {
    private static final FontlyOpenAiUrlProvider_Factory INSTANCE = new FontlyOpenAiUrlProvider_Factory();
  }
}
