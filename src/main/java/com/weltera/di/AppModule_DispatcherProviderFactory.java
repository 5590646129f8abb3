/*
 * Hands out the DispatcherProvider from AppModule.INSTANCE, and because the factory needs no
 * inputs, create() always returns one shared instance.
 */
package com.weltera.di;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_DispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return dispatcherProvider();
  }

  public static AppModule_DispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider dispatcherProvider() {
    // Throws NullPointerException if the module returns null, and calls the module again on every
    // request.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.dispatcherProvider());
  }

  private static final class InstanceHolder {
    private static final AppModule_DispatcherProviderFactory INSTANCE = new AppModule_DispatcherProviderFactory();
  }
}
