/*
 * Supplies a CustomTemplatesApi to Dagger by calling customTemplatesApi on an ApiModule object
 * passed in at creation, together with a FirebaseAuthInterceptor and a
 * CustomTemplatesNetworkConfig. The module is held directly rather than through a provider, so the
 * same module object serves every get call. The interceptor and config are fetched afresh from
 * their providers each time. The static customTemplatesApi method rejects a null result.
 */
package com.garlero.customtemplates.di;

import com.garlero.customtemplates.api.CustomTemplatesApi;
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiModule_CustomTemplatesApiFactory implements Factory<CustomTemplatesApi> {
  /**
   * Held as a plain reference, not a Provider, because customTemplatesApi is an instance method on
   * the module and needs a receiver.
   */
  private final ApiModule module;

  private final Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider;

  private final Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider;

  public ApiModule_CustomTemplatesApiFactory(ApiModule module,
      Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider,
      Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider) {
    this.module = module;
    this.firebaseAuthInterceptorProvider = firebaseAuthInterceptorProvider;
    this.customTemplatesNetworkConfigProvider = customTemplatesNetworkConfigProvider;
  }

  @Override
  public CustomTemplatesApi get() {
    // The interceptor is requested before the network config, following argument order.
    return customTemplatesApi(module, firebaseAuthInterceptorProvider.get(), customTemplatesNetworkConfigProvider.get());
  }

  public static ApiModule_CustomTemplatesApiFactory create(ApiModule module,
      javax.inject.Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider,
      javax.inject.Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider) {
    return new ApiModule_CustomTemplatesApiFactory(module, Providers.asDaggerProvider(firebaseAuthInterceptorProvider), Providers.asDaggerProvider(customTemplatesNetworkConfigProvider));
  }

  public static ApiModule_CustomTemplatesApiFactory create(ApiModule module,
      Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider,
      Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider) {
    return new ApiModule_CustomTemplatesApiFactory(module, firebaseAuthInterceptorProvider, customTemplatesNetworkConfigProvider);
  }

  public static CustomTemplatesApi customTemplatesApi(ApiModule instance,
      FirebaseAuthInterceptor firebaseAuthInterceptor,
      CustomTemplatesNetworkConfig customTemplatesNetworkConfig) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a broken API setup surfaces at injection time.
    return Preconditions.checkNotNullFromProvides(instance.customTemplatesApi(firebaseAuthInterceptor, customTemplatesNetworkConfig));
  }
}
