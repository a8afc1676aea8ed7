/*
 * The application's Dagger component is created lazily from the supplier given to the component
 * manager and is shared through generatedComponent. onCreate injects the application from it
 * before the platform's own onCreate runs.
 */
package com.rallelio.chatsapp.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for Chatsapp (@HiltAndroidApp): builds the singleton component that Dagger generates
 * from Chatsapp_HiltComponents and injects the application in onCreate.
 */
public abstract class Hilt_Chatsapp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs on the first generatedComponent call and gets this application as the
   * application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerChatsapp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Chatsapp.this))
          .build());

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
    // Injected first, so fields are set before super.onCreate runs and before any code after a
    // subclass's super call.
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((Chatsapp_GeneratedInjector) generatedComponent()).injectChatsapp(UnsafeCasts.<Chatsapp>unsafeCast(this));
    }
  }
}
