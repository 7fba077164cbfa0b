/*
 * Builds CustomTemplatesRepo objects for Dagger from a CustomTemplatesApi provider and a
 * TemplatesDao provider. get reads the API provider first and the DAO provider second, then passes
 * both to newInstance, which calls the constructor; each call yields a new repository. The two
 * create overloads differ only in whether the providers still need wrapping with
 * Providers.asDaggerProvider.
 */
package com.garlero.customtemplates;

import com.garlero.customtemplates.api.CustomTemplatesApi;
import com.garlero.customtemplates.db.TemplatesDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomTemplatesRepo_Factory implements Factory<CustomTemplatesRepo> {
  private final Provider<CustomTemplatesApi> apiProvider;

  private final Provider<TemplatesDao> daoProvider;

  public CustomTemplatesRepo_Factory(Provider<CustomTemplatesApi> apiProvider,
      Provider<TemplatesDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public CustomTemplatesRepo get() {
    return newInstance(apiProvider.get(), daoProvider.get());
  }

  public static CustomTemplatesRepo_Factory create(
      javax.inject.Provider<CustomTemplatesApi> apiProvider,
      javax.inject.Provider<TemplatesDao> daoProvider) {
    return new CustomTemplatesRepo_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(daoProvider));
  }

  public static CustomTemplatesRepo_Factory create(Provider<CustomTemplatesApi> apiProvider,
      Provider<TemplatesDao> daoProvider) {
    return new CustomTemplatesRepo_Factory(apiProvider, daoProvider);
  }

  /**
   * Usable without Dagger, for example when both dependencies are already at hand.
   */
  public static CustomTemplatesRepo newInstance(CustomTemplatesApi api, TemplatesDao dao) {
    return new CustomTemplatesRepo(api, dao);
  }
}
