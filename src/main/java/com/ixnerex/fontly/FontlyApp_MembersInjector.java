/*
 * Fills the four injected fields of FontlyApp from providers. The constructor, reached directly or
 * through either create overload, stores one provider per field, and injectMembers fetches each
 * value and assigns it in a fixed order. The static inject methods write the fields directly, so
 * those fields must stay visible to this package rather than private.
 */
package com.ixnerex.fontly;

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.onesignal.OneSignalWrapper;
import com.ixnerex.fontly.data.BundledContentInitializer;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontlyApp_MembersInjector implements MembersInjector<FontlyApp> {
  private final Provider<ApphudWrapper> apphudWrapperProvider;

  private final Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

  private final Provider<BundledContentInitializer> bundledContentInitializerProvider;

  private final Provider<OneSignalWrapper> oneSignalWrapperProvider;

  public FontlyApp_MembersInjector(Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<BundledContentInitializer> bundledContentInitializerProvider,
      Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    this.apphudWrapperProvider = apphudWrapperProvider;
    this.customTemplatesRepoProvider = customTemplatesRepoProvider;
    this.bundledContentInitializerProvider = bundledContentInitializerProvider;
    this.oneSignalWrapperProvider = oneSignalWrapperProvider;
  }

  /**
   * Takes Dagger's own Provider type and passes each provider through unchanged.
   */
  public static MembersInjector<FontlyApp> create(
      Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<BundledContentInitializer> bundledContentInitializerProvider,
      Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    return new FontlyApp_MembersInjector(apphudWrapperProvider, customTemplatesRepoProvider, bundledContentInitializerProvider, oneSignalWrapperProvider);
  }

  /**
   * Accepts javax.inject providers and adapts each one with Providers.asDaggerProvider, so callers
   * holding either provider type reach the same constructor.
   */
  public static MembersInjector<FontlyApp> create(
      javax.inject.Provider<ApphudWrapper> apphudWrapperProvider,
      javax.inject.Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      javax.inject.Provider<BundledContentInitializer> bundledContentInitializerProvider,
      javax.inject.Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    return new FontlyApp_MembersInjector(Providers.asDaggerProvider(apphudWrapperProvider), Providers.asDaggerProvider(customTemplatesRepoProvider), Providers.asDaggerProvider(bundledContentInitializerProvider), Providers.asDaggerProvider(oneSignalWrapperProvider));
  }

  @Override
  public void injectMembers(FontlyApp instance) {
    injectApphudWrapper(instance, apphudWrapperProvider.get());
    injectCustomTemplatesRepo(instance, customTemplatesRepoProvider.get());
    injectBundledContentInitializer(instance, bundledContentInitializerProvider.get());
    injectOneSignalWrapper(instance, oneSignalWrapperProvider.get());
  }

  /**
   * Plain field write with no null check: passing null stores null.
   */
  public static void injectApphudWrapper(FontlyApp instance, ApphudWrapper apphudWrapper) {
    instance.apphudWrapper = apphudWrapper;
  }

  public static void injectCustomTemplatesRepo(FontlyApp instance,
      CustomTemplatesRepo customTemplatesRepo) {
    instance.customTemplatesRepo = customTemplatesRepo;
  }

  public static void injectBundledContentInitializer(FontlyApp instance,
      BundledContentInitializer bundledContentInitializer) {
    instance.bundledContentInitializer = bundledContentInitializer;
  }

  public static void injectOneSignalWrapper(FontlyApp instance, OneSignalWrapper oneSignalWrapper) {
    instance.oneSignalWrapper = oneSignalWrapper;
  }
}
