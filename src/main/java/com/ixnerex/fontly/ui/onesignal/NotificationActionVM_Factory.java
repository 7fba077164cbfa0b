/*
 * Builds NotificationActionVM for Dagger, passing it a OneSignalWrapper drawn from the stored
 * provider. Each get() asks the provider again, so whether view models share one wrapper depends
 * on how that provider is scoped.
 */
package com.ixnerex.fontly.ui.onesignal;

import com.garlero.onesignal.OneSignalWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationActionVM_Factory implements Factory<NotificationActionVM> {
  private final Provider<OneSignalWrapper> oneSignalWrapperProvider;

  public NotificationActionVM_Factory(Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    this.oneSignalWrapperProvider = oneSignalWrapperProvider;
  }

  @Override
  public NotificationActionVM get() {
    return newInstance(oneSignalWrapperProvider.get());
  }

  // Overload for javax.inject providers: it wraps them with Providers.asDaggerProvider, so the
  // constructor only deals with Dagger's Provider type.
  public static NotificationActionVM_Factory create(
      javax.inject.Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    return new NotificationActionVM_Factory(Providers.asDaggerProvider(oneSignalWrapperProvider));
  }

  public static NotificationActionVM_Factory create(
      Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    return new NotificationActionVM_Factory(oneSignalWrapperProvider);
  }

  // Builds directly from a ready wrapper, with no provider involved.
  public static NotificationActionVM newInstance(OneSignalWrapper oneSignalWrapper) {
    return new NotificationActionVM(oneSignalWrapper);
  }
}
