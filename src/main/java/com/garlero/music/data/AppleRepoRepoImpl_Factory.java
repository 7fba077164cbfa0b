/*
 * Builds AppleRepoRepoImpl through its constructor, with an AppleApi and an Android Context each
 * taken from its own provider. Each get() fetches both dependencies again and constructs a new
 * instance, so any reuse depends on scoping outside this class.
 */
package com.garlero.music.data;

import android.content.Context;

import com.garlero.music.data.api.AppleApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppleRepoRepoImpl_Factory implements Factory<AppleRepoRepoImpl> {
  private final Provider<AppleApi> contentApiProvider;

  private final Provider<Context> contextProvider;

  public AppleRepoRepoImpl_Factory(Provider<AppleApi> contentApiProvider,
      Provider<Context> contextProvider) {
    this.contentApiProvider = contentApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppleRepoRepoImpl get() {
    // Dependencies are fetched in constructor order: the API first, then the Context.
    return newInstance(contentApiProvider.get(), contextProvider.get());
  }

  public static AppleRepoRepoImpl_Factory create(
      javax.inject.Provider<AppleApi> contentApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new AppleRepoRepoImpl_Factory(Providers.asDaggerProvider(contentApiProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static AppleRepoRepoImpl_Factory create(Provider<AppleApi> contentApiProvider,
      Provider<Context> contextProvider) {
    return new AppleRepoRepoImpl_Factory(contentApiProvider, contextProvider);
  }

  // Lets callers that already hold concrete objects build the repository without providers. A
  // constructor cannot return null, so no null check is needed here, unlike the factories that
  // call module methods.
  public static AppleRepoRepoImpl newInstance(AppleApi contentApi, Context context) {
    return new AppleRepoRepoImpl(contentApi, context);
  }
}
