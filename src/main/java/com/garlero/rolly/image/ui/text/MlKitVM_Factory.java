/*
 * Builds MlKitVM objects for Dagger from an Application provider and an MlKitRepo provider held
 * since construction. Each get() asks both providers once and passes the results to newInstance,
 * which calls the constructor directly, so each call produces a fresh view model.
 */
package com.garlero.rolly.image.ui.text;

import android.app.Application;

import com.garlero.rolly.common.ml.MlKitRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MlKitVM_Factory implements Factory<MlKitVM> {
  private final Provider<Application> appProvider;

  private final Provider<MlKitRepo> mlKitRepoProvider;

  public MlKitVM_Factory(Provider<Application> appProvider,
      Provider<MlKitRepo> mlKitRepoProvider) {
    this.appProvider = appProvider;
    this.mlKitRepoProvider = mlKitRepoProvider;
  }

  @Override
  public MlKitVM get() {
    return newInstance(appProvider.get(), mlKitRepoProvider.get());
  }

  public static MlKitVM_Factory create(Provider<Application> appProvider,
      Provider<MlKitRepo> mlKitRepoProvider) {
    return new MlKitVM_Factory(appProvider, mlKitRepoProvider);
  }

  public static MlKitVM newInstance(Application app, MlKitRepo mlKitRepo) {
    return new MlKitVM(app, mlKitRepo);
  }
}
