/*
 * Creates ShortcutsInitializer objects. Each one is given the DispatcherProvider resolved from the
 * stored provider at the moment get is called.
 */
package com.weltera.initializers;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutsInitializer_Factory implements Factory<ShortcutsInitializer> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ShortcutsInitializer_Factory(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the provider on each call, so each initializer gets whatever instance that provider
   * returns at that time.
   */
  @Override
  public ShortcutsInitializer get() {
    return newInstance(dispatcherProvider.get());
  }

  public static ShortcutsInitializer_Factory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ShortcutsInitializer_Factory(dispatcherProvider);
  }

  public static ShortcutsInitializer newInstance(DispatcherProvider dispatcherProvider) {
    return new ShortcutsInitializer(dispatcherProvider);
  }
}
