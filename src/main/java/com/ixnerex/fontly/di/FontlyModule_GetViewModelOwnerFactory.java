/*
 * Supplies a ViewModelStoreOwner to the dependency graph. On each get() it resolves a
 * MyViewModelOwner from its provider and passes it to FontlyModule.getViewModelOwner, whose result
 * must be non-null.
 */
package com.ixnerex.fontly.di;

import androidx.lifecycle.ViewModelStoreOwner;

import com.ixnerex.commonandroid.utils.MyViewModelOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontlyModule_GetViewModelOwnerFactory implements Factory<ViewModelStoreOwner> {
  private final FontlyModule module;

  private final Provider<MyViewModelOwner> ownProvider;

  public FontlyModule_GetViewModelOwnerFactory(FontlyModule module,
      Provider<MyViewModelOwner> ownProvider) {
    this.module = module;
    this.ownProvider = ownProvider;
  }

  @Override
  public ViewModelStoreOwner get() {
    return getViewModelOwner(module, ownProvider.get());
  }

  public static FontlyModule_GetViewModelOwnerFactory create(FontlyModule module,
      javax.inject.Provider<MyViewModelOwner> ownProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider, so callers holding either
    // provider type reach the same constructor.
    return new FontlyModule_GetViewModelOwnerFactory(module, Providers.asDaggerProvider(ownProvider));
  }

  public static FontlyModule_GetViewModelOwnerFactory create(FontlyModule module,
      Provider<MyViewModelOwner> ownProvider) {
    return new FontlyModule_GetViewModelOwnerFactory(module, ownProvider);
  }

  public static ViewModelStoreOwner getViewModelOwner(FontlyModule instance,
      MyViewModelOwner own) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.getViewModelOwner(own));
  }
}
