/*
 * Creates LinkPreviewRepoImpl objects for Dagger from five API providers: a general link-preview
 * API and APIs typed for Instagram, Twitter, YouTube and the app store. Each get() call asks every
 * provider for a value and passes the five results, in constructor order, to newInstance. The
 * create overloads accept either javax.inject providers, which are wrapped with
 * Providers.asDaggerProvider, or Dagger providers, which are used as they are. The factory keeps
 * no repository instance of its own.
 */
package com.ixnerex.linkpreview;

import com.ixnerex.linkpreview.linkpreview.api.AppstoreApi;
import com.ixnerex.linkpreview.linkpreview.api.LinkPreviewApi;
import com.ixnerex.linkpreview.linkpreview.api.PublicInstaAPI;
import com.ixnerex.linkpreview.linkpreview.api.TwitterApi;
import com.ixnerex.linkpreview.linkpreview.api.YoutubeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkPreviewRepoImpl_Factory implements Factory<LinkPreviewRepoImpl> {
  private final Provider<LinkPreviewApi> apiProvider;

  private final Provider<PublicInstaAPI> instaApiProvider;

  private final Provider<TwitterApi> twitterApiProvider;

  private final Provider<YoutubeApi> youtubeApiProvider;

  private final Provider<AppstoreApi> appstoreApiProvider;

  public LinkPreviewRepoImpl_Factory(Provider<LinkPreviewApi> apiProvider,
      Provider<PublicInstaAPI> instaApiProvider, Provider<TwitterApi> twitterApiProvider,
      Provider<YoutubeApi> youtubeApiProvider, Provider<AppstoreApi> appstoreApiProvider) {
    this.apiProvider = apiProvider;
    this.instaApiProvider = instaApiProvider;
    this.twitterApiProvider = twitterApiProvider;
    this.youtubeApiProvider = youtubeApiProvider;
    this.appstoreApiProvider = appstoreApiProvider;
  }

  @Override
  public LinkPreviewRepoImpl get() {
    // Every provider is queried again on each call, so a new repository is built each time, and
    // whether the API clients are shared depends on each provider's binding. The arguments must
    // stay in the constructor's order, because a swap would only compile where parameter types
    // match.
    return newInstance(apiProvider.get(), instaApiProvider.get(), twitterApiProvider.get(), youtubeApiProvider.get(), appstoreApiProvider.get());
  }

  public static LinkPreviewRepoImpl_Factory create(
      javax.inject.Provider<LinkPreviewApi> apiProvider,
      javax.inject.Provider<PublicInstaAPI> instaApiProvider,
      javax.inject.Provider<TwitterApi> twitterApiProvider,
      javax.inject.Provider<YoutubeApi> youtubeApiProvider,
      javax.inject.Provider<AppstoreApi> appstoreApiProvider) {
    // Each javax.inject provider is wrapped separately, so the argument order here must match the
    // constructor's parameter order.
    return new LinkPreviewRepoImpl_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(instaApiProvider), Providers.asDaggerProvider(twitterApiProvider), Providers.asDaggerProvider(youtubeApiProvider), Providers.asDaggerProvider(appstoreApiProvider));
  }

  public static LinkPreviewRepoImpl_Factory create(Provider<LinkPreviewApi> apiProvider,
      Provider<PublicInstaAPI> instaApiProvider, Provider<TwitterApi> twitterApiProvider,
      Provider<YoutubeApi> youtubeApiProvider, Provider<AppstoreApi> appstoreApiProvider) {
    return new LinkPreviewRepoImpl_Factory(apiProvider, instaApiProvider, twitterApiProvider, youtubeApiProvider, appstoreApiProvider);
  }

  public static LinkPreviewRepoImpl newInstance(LinkPreviewApi api, PublicInstaAPI instaApi,
      TwitterApi twitterApi, YoutubeApi youtubeApi, AppstoreApi appstoreApi) {
    return new LinkPreviewRepoImpl(api, instaApi, twitterApi, youtubeApi, appstoreApi);
  }
}
