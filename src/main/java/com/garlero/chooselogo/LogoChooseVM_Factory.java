/*
 * Produces LogoChooseVM objects for Dagger: get() reads the Application from its provider and
 * passes it to newInstance, which callers may also use directly with an Application they already
 * have.
 */
package com.garlero.chooselogo;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogoChooseVM_Factory implements Factory<LogoChooseVM> {
  private final Provider<Application> appProvider;

  public LogoChooseVM_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LogoChooseVM get() {
    return newInstance(appProvider.get());
  }

  public static LogoChooseVM_Factory create(javax.inject.Provider<Application> appProvider) {
    // Wraps the javax.inject provider so it fits the Dagger Provider field.
    return new LogoChooseVM_Factory(Providers.asDaggerProvider(appProvider));
  }

  public static LogoChooseVM_Factory create(Provider<Application> appProvider) {
    return new LogoChooseVM_Factory(appProvider);
  }

  public static LogoChooseVM newInstance(Application app) {
    return new LogoChooseVM(app);
  }
}
