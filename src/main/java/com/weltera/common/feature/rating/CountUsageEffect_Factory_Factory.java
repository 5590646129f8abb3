/*
 * Produces CountUsageEffect.Factory objects for Dagger, each built from a usage-tracking storage
 * and a dispatcher provider. The two providers are held from construction and resolved only when
 * get() runs. Java evaluates the arguments left to right, so the storage is fetched first and the
 * dispatcher second. The Action type parameter only ties the returned factory's type to the
 * caller's. It is erased at runtime, so this wrapper keeps no per-Action state.
 */
package com.weltera.common.feature.rating;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CountUsageEffect_Factory_Factory<Action> implements Factory<CountUsageEffect.Factory<Action>> {
  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CountUsageEffect_Factory_Factory(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CountUsageEffect.Factory<Action> get() {
    return newInstance(usageTrackingStorageProvider.get(), dispatcherProvider.get());
  }

  // The caller picks Action here, and nothing checks it at runtime.
  public static <Action> CountUsageEffect_Factory_Factory<Action> create(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CountUsageEffect_Factory_Factory<Action>(usageTrackingStorageProvider, dispatcherProvider);
  }

  public static <Action> CountUsageEffect.Factory<Action> newInstance(
      UsageTrackingStorage usageTrackingStorage, DispatcherProvider dispatcherProvider) {
    return new CountUsageEffect.Factory<Action>(usageTrackingStorage, dispatcherProvider);
  }
}
