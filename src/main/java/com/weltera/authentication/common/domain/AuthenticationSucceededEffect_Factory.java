/*
 * Builds an AuthenticationSucceededEffect from four dependencies: a LastTimeUsageStore, a
 * UsageTrackingStorage, a TimeService and a DispatcherProvider. get pulls one value from each
 * provider in that order and hands them to newInstance, which passes them straight to the
 * constructor. create only wraps the providers and builds no effect until get is called.
 */
package com.weltera.authentication.common.domain;

import time.TimeService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationSucceededEffect_Factory implements Factory<AuthenticationSucceededEffect> {
  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * Holds a Provider of DispatcherProvider, so calling get on it yields the DispatcherProvider
   * object that the effect receives.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public AuthenticationSucceededEffect_Factory(
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthenticationSucceededEffect get() {
    // All four providers are queried on every call, so each effect gets whatever instances the
    // providers return at that moment; this class caches nothing.
    return newInstance(lastTimeUsageStoreProvider.get(), usageTrackingStorageProvider.get(), timeServiceProvider.get(), dispatcherProvider.get());
  }

  public static AuthenticationSucceededEffect_Factory create(
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AuthenticationSucceededEffect_Factory(lastTimeUsageStoreProvider, usageTrackingStorageProvider, timeServiceProvider, dispatcherProvider);
  }

  public static AuthenticationSucceededEffect newInstance(
      LastTimeUsageStore lastTimeUsageStore, UsageTrackingStorage usageTrackingStorage,
      TimeService timeService, DispatcherProvider dispatcherProvider) {
    // The arguments keep the constructor's order: usage store, tracking storage, time service,
    // dispatcher provider.
    return new AuthenticationSucceededEffect(lastTimeUsageStore, usageTrackingStorage, timeService, dispatcherProvider);
  }
}
