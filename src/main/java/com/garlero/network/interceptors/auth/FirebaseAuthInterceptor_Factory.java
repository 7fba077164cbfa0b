/*
 * Builds FirebaseAuthInterceptor from a FirebaseTokenProvider obtained through a provider. The
 * token provider is looked up when get runs rather than at construction, so this factory can be
 * wired before that dependency can be built. The two create overloads accept either javax.inject
 * or Dagger provider types, and the first converts its argument with Providers.asDaggerProvider.
 */
package com.garlero.network.interceptors.auth;

import com.garlero.network.firebase.FirebaseTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseAuthInterceptor_Factory implements Factory<FirebaseAuthInterceptor> {
  private final Provider<FirebaseTokenProvider> firebaseTokenProvider;

  public FirebaseAuthInterceptor_Factory(
      Provider<FirebaseTokenProvider> firebaseTokenProvider) {
    this.firebaseTokenProvider = firebaseTokenProvider;
  }

  @Override
  public FirebaseAuthInterceptor get() {
    // Each call asks the provider again and constructs a fresh interceptor.
    return newInstance(firebaseTokenProvider.get());
  }

  public static FirebaseAuthInterceptor_Factory create(
      javax.inject.Provider<FirebaseTokenProvider> firebaseTokenProvider) {
    return new FirebaseAuthInterceptor_Factory(Providers.asDaggerProvider(firebaseTokenProvider));
  }

  public static FirebaseAuthInterceptor_Factory create(
      Provider<FirebaseTokenProvider> firebaseTokenProvider) {
    return new FirebaseAuthInterceptor_Factory(firebaseTokenProvider);
  }

  /**
   * Takes an already built token provider and does not touch the provider field.
   */
  public static FirebaseAuthInterceptor newInstance(FirebaseTokenProvider firebaseTokenProvider) {
    return new FirebaseAuthInterceptor(firebaseTokenProvider);
  }
}
