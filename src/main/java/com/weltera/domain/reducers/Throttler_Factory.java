/*
 * Makes a Throttler for any element type T from a DispatcherProvider, either through get, which
 * resolves a held provider, or directly through newInstance with a value already in hand.
 */
package com.weltera.domain.reducers;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Throttler_Factory<T> implements Factory<Throttler<T>> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public Throttler_Factory(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Throttler<T> get() {
    return newInstance(dispatcherProvider.get());
  }

  public static <T> Throttler_Factory<T> create(Provider<DispatcherProvider> dispatcherProvider) {
    return new Throttler_Factory<T>(dispatcherProvider);
  }

  public static <T> Throttler<T> newInstance(DispatcherProvider dispatcherProvider) {
    // A constructor call cannot yield null, so unlike the module-backed factories no null check
    // wraps the result.
    return new Throttler<T>(dispatcherProvider);
  }
}
