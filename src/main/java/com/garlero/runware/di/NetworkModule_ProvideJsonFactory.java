/*
 * Hands NetworkModule's Json to the dependency graph. get and the static provideJson both call the
 * object's method through INSTANCE, and create always returns the same factory.
 */
package com.garlero.runware.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

/**
 * Provides the Json setup of NetworkModule. The module is a Kotlin object, so no instance is
 * passed.
 */
public final class NetworkModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static NetworkModule_ProvideJsonFactory create() {
    // The holder class is loaded on first use, and the JVM builds INSTANCE exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    // A null from the module throws NullPointerException here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJson());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideJsonFactory INSTANCE = new NetworkModule_ProvideJsonFactory();
  }
}
