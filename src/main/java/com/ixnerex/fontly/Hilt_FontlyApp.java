/*
 * Base application class that owns the app-wide Dagger component and injects the application into
 * it. The component comes from the supplier below, with this application as its context. onCreate
 * injects before handing on to Application.onCreate, and the injected flag limits injection to
 * once per instance.
 */
package com.ixnerex.fontly;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link FontlyApp}: builds the singleton component and injects the application through
 * {@link FontlyApp_GeneratedInjector} before its onCreate runs.
 */
public abstract class Hilt_FontlyApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFontlyApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FontlyApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so a subclass's injected fields are set as soon as
    // its own super.onCreate call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag stops a second call from injecting the same instance again.
    if (!injected) {
      injected = true;
      ((FontlyApp_GeneratedInjector) generatedComponent()).injectFontlyApp(UnsafeCasts.<FontlyApp>unsafeCast(this));
    }
  }
}
