/*
 * Creates FirebaseTokenProvider through its no-argument constructor. The factory holds no state,
 * so every create call returns one shared instance from a lazily initialised holder class.
 */
package com.garlero.network.firebase;

import dagger.internal.Factory;

public final class FirebaseTokenProvider_Factory implements Factory<FirebaseTokenProvider> {
  @Override
  public FirebaseTokenProvider get() {
    // Each get builds a new token provider, so reusing one needs scoping outside this factory.
    return newInstance();
  }

  public static FirebaseTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseTokenProvider newInstance() {
    return new FirebaseTokenProvider();
  }

  private static final class InstanceHolder {
    static final FirebaseTokenProvider_Factory INSTANCE = new FirebaseTokenProvider_Factory();
  }
}
